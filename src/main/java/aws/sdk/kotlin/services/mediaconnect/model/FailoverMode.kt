package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively, so only upper-case strings resolve.
 */
enum class FailoverMode(val value: String) {
    Merge("MERGE"),
    Failover("FAILOVER");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): FailoverMode? = entries.firstOrNull { it.value == str }
    }
}
