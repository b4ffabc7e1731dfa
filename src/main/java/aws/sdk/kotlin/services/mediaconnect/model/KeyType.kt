package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Wire strings are hyphenated, so StaticKey maps to "static-key".
 */
enum class KeyType(val value: String) {
    Speke("speke"),
    StaticKey("static-key"),
    SrtPassword("srt-password");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): KeyType? = entries.firstOrNull { it.value == str }
    }
}
