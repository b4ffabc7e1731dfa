package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Rtp and RtpFec are distinct values. fromValue needs the exact hyphenated string and is
 * case-sensitive.
 */
enum class Protocol(val value: String) {
    ZixiPush("zixi-push"),
    RtpFec("rtp-fec"),
    Rtp("rtp"),
    ZixiPull("zixi-pull"),
    Rist("rist"),
    St2110Jpegxs("st2110-jpegxs"),
    Cdi("cdi"),
    SrtListener("srt-listener");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Protocol? = entries.firstOrNull { it.value == str }
    }
}
