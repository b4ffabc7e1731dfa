package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively, so only upper-case strings resolve.
 */
enum class Range(val value: String) {
    Narrow("NARROW"),
    Full("FULL"),
    Fullprotect("FULLPROTECT");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Range? = entries.firstOrNull { it.value == str }
    }
}
