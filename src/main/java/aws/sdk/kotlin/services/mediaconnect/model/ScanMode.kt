package aws.sdk.kotlin.services.mediaconnect.model

/**
 * value is the exact wire string; fromValue compares case-sensitively, so "PROGRESSIVE" gives
 * null.
 */
enum class ScanMode(val value: String) {
    Progressive("progressive"),
    Interlace("interlace"),
    ProgressiveSegmentedFrame("progressive-segmented-frame");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): ScanMode? = entries.firstOrNull { it.value == str }
    }
}
