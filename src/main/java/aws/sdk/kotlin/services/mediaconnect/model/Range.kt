package aws.sdk.kotlin.services.mediaconnect.model

enum class Range(val value: String) {
    Narrow("NARROW"),
    Full("FULL"),
    Fullprotect("FULLPROTECT");

    companion object {
        fun fromValue(str: String): Range = entries.first { it.value == str }
    }
}
