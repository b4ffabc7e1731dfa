/*
 * Holds one output destination: IP, port, network interface and outbound IP, all nullable and
 * copied from the builder.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class DestinationConfiguration private constructor(builder: Builder) {
    val destinationIp: String? = builder.destinationIp
    val destinationPort: Int? = builder.destinationPort
    /**
     * The backticks are required because interface is a hard keyword in Kotlin.
     */
    val `interface`: Interface? = builder.`interface`
    val outboundIp: String? = builder.outboundIp

    class Builder {
        var destinationIp: String? = null
        var destinationPort: Int? = null
        var `interface`: Interface? = null
        var outboundIp: String? = null

        fun build(): DestinationConfiguration = DestinationConfiguration(this)
    }
}
