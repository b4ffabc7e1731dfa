package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively against these lower-case strings.
 */
enum class EncodingName(val value: String) {
    Jxsv("jxsv"),
    Raw("raw"),
    Smpte291("smpte291"),
    Pcm("pcm");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): EncodingName? = entries.firstOrNull { it.value == str }
    }
}
