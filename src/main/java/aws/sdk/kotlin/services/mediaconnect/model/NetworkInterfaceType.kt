package aws.sdk.kotlin.services.mediaconnect.model

enum class NetworkInterfaceType(val value: String) {
    Ena("ena"),
    Efa("efa");

    companion object {
        fun fromValue(str: String): NetworkInterfaceType = entries.first { it.value == str }
    }
}
