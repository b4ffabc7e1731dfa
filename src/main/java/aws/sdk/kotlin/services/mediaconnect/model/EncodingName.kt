package aws.sdk.kotlin.services.mediaconnect.model

enum class EncodingName(val value: String) {
    Jxsv("jxsv"),
    Raw("raw"),
    Smpte291("smpte291"),
    Pcm("pcm");

    companion object {
        fun fromValue(str: String): EncodingName = entries.first { it.value == str }
    }
}
