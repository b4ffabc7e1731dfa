package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Wire values are upper case; fromValue returns null for any other spelling and for unknown
 * states.
 */
enum class Status(val value: String) {
    Standby("STANDBY"),
    Active("ACTIVE"),
    Updating("UPDATING"),
    Deleting("DELETING"),
    Starting("STARTING"),
    Stopping("STOPPING"),
    Error("ERROR");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Status? = entries.firstOrNull { it.value == str }
    }
}
