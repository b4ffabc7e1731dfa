package aws.sdk.kotlin.services.mediaconnect.model

enum class MediaStreamType(val value: String) {
    Video("video"),
    Audio("audio"),
    AncillaryData("ancillary-data");

    companion object {
        fun fromValue(str: String): MediaStreamType = entries.first { it.value == str }
    }
}
