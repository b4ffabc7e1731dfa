package aws.sdk.kotlin.services.mediaconnect.model

enum class EntitlementStatus(val value: String) {
    Enabled("ENABLED"),
    Disabled("DISABLED");

    companion object {
        fun fromValue(str: String): EntitlementStatus = entries.first { it.value == str }
    }
}
