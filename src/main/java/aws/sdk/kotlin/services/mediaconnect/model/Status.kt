package aws.sdk.kotlin.services.mediaconnect.model

enum class Status(val value: String) {
    Standby("STANDBY"),
    Active("ACTIVE"),
    Updating("UPDATING"),
    Deleting("DELETING"),
    Starting("STARTING"),
    Stopping("STOPPING"),
    Error("ERROR");

    companion object {
        fun fromValue(str: String): Status = entries.first { it.value == str }
    }
}
