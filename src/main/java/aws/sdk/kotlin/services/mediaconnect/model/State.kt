package aws.sdk.kotlin.services.mediaconnect.model

enum class State(val value: String) {
    Enabled("ENABLED"),
    Disabled("DISABLED");

    companion object {
        fun fromValue(str: String): State = entries.first { it.value == str }
    }
}
