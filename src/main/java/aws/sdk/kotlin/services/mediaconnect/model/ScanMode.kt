package aws.sdk.kotlin.services.mediaconnect.model

enum class ScanMode(val value: String) {
    Progressive("progressive"),
    Interlace("interlace"),
    ProgressiveSegmentedFrame("progressive-segmented-frame");

    companion object {
        fun fromValue(str: String): ScanMode = entries.first { it.value == str }
    }
}
