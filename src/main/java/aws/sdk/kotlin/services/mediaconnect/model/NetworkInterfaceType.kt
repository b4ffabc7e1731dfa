package aws.sdk.kotlin.services.mediaconnect.model

/**
 * fromValue matches case-sensitively against these lower-case strings.
 */
enum class NetworkInterfaceType(val value: String) {
    Ena("ena"),
    Efa("efa");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): NetworkInterfaceType? = entries.firstOrNull { it.value == str }
    }
}
