package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Each value is the exact wire string. fromValue matches it case-sensitively.
 */
enum class Algorithm(val value: String) {
    Aes128("aes128"),
    Aes192("aes192"),
    Aes256("aes256");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Algorithm? = entries.firstOrNull { it.value == str }
    }
}
