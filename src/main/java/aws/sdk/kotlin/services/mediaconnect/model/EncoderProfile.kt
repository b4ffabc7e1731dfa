package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively, so "Main" returns null.
 */
enum class EncoderProfile(val value: String) {
    Main("main"),
    High("high");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): EncoderProfile? = entries.firstOrNull { it.value == str }
    }
}
