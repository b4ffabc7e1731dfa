/*
 * Request-side settings for one flow output, built only through its Builder. build() copies all
 * fifteen properties as they are at call time and validates none of them, so an output with no
 * name, destination or protocol can still be built.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddOutputRequest private constructor(builder: Builder) {
    /**
     * Stored by reference, so later edits to a MutableList passed to the builder remain visible
     * here.
     */
    val cidrAllowList: List<String>? = builder.cidrAllowList
    val description: String? = builder.description
    val destination: String? = builder.destination
    val encryption: Encryption? = builder.encryption
    val maxLatency: Int? = builder.maxLatency
    val mediaStreamOutputConfigurations: List<MediaStreamOutputConfigurationRequest>? = builder.mediaStreamOutputConfigurations
    /**
     * minLatency and maxLatency are independent Int? values, and nothing enforces minLatency <=
     * maxLatency.
     */
    val minLatency: Int? = builder.minLatency
    val name: String? = builder.name
    /**
     * Any Int is accepted, including 0 or a negative value. The example sets 5010.
     */
    val port: Int? = builder.port
    val protocol: Protocol? = builder.protocol
    val remoteId: String? = builder.remoteId
    val senderControlPort: Int? = builder.senderControlPort
    val smoothingLatency: Int? = builder.smoothingLatency
    val streamId: String? = builder.streamId
    val vpcInterfaceAttachment: VpcInterfaceAttachment? = builder.vpcInterfaceAttachment

    class Builder {
        var cidrAllowList: List<String>? = null
        var description: String? = null
        var destination: String? = null
        var encryption: Encryption? = null
        var maxLatency: Int? = null
        var mediaStreamOutputConfigurations: List<MediaStreamOutputConfigurationRequest>? = null
        var minLatency: Int? = null
        var name: String? = null
        var port: Int? = null
        var protocol: Protocol? = null
        var remoteId: String? = null
        var senderControlPort: Int? = null
        var smoothingLatency: Int? = null
        var streamId: String? = null
        var vpcInterfaceAttachment: VpcInterfaceAttachment? = null

        /**
         * Each call yields a new instance, so one builder can produce several outputs that differ
         * only in the fields changed between calls.
         */
        fun build(): AddOutputRequest = AddOutputRequest(this)
    }
}
