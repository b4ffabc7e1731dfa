package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively, so only upper-case strings resolve.
 */
enum class EntitlementStatus(val value: String) {
    Enabled("ENABLED"),
    Disabled("DISABLED");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): EntitlementStatus? = entries.firstOrNull { it.value == str }
    }
}
