package aws.sdk.kotlin.services.mediaconnect.model

enum class FailoverMode(val value: String) {
    Merge("MERGE"),
    Failover("FAILOVER");

    companion object {
        fun fromValue(str: String): FailoverMode = entries.first { it.value == str }
    }
}
