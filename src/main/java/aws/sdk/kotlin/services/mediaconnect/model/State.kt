package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue needs the exact upper-case wire string; "enabled" gives null.
 */
enum class State(val value: String) {
    Enabled("ENABLED"),
    Disabled("DISABLED");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): State? = entries.firstOrNull { it.value == str }
    }
}
