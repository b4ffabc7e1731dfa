package aws.sdk.kotlin.services.mediaconnect.model

/**
 * AncillaryData maps to the hyphenated "ancillary-data".
 */
enum class MediaStreamType(val value: String) {
    Video("video"),
    Audio("audio"),
    AncillaryData("ancillary-data");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): MediaStreamType? = entries.firstOrNull { it.value == str }
    }
}
