/*
 * Describes changes to one flow output and carries both flowArn and outputArn. All sixteen values
 * are nullable and copied from Builder once in the private constructor, so an unset property
 * reaches the request as null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UpdateFlowOutputRequest private constructor(builder: Builder) {
    val cidrAllowList: List<String>? = builder.cidrAllowList
    val description: String? = builder.description
    val destination: String? = builder.destination
    /**
     * Typed as UpdateEncryption, in which every field is nullable.
     */
    val encryption: UpdateEncryption? = builder.encryption
    val flowArn: String? = builder.flowArn
    /**
     * minLatency and maxLatency are separate Ints; nothing here checks that min does not exceed
     * max.
     */
    val maxLatency: Int? = builder.maxLatency
    val mediaStreamOutputConfigurations: List<MediaStreamOutputConfigurationRequest>? = builder.mediaStreamOutputConfigurations
    val minLatency: Int? = builder.minLatency
    val outputArn: String? = builder.outputArn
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
        var encryption: UpdateEncryption? = null
        var flowArn: String? = null
        var maxLatency: Int? = null
        var mediaStreamOutputConfigurations: List<MediaStreamOutputConfigurationRequest>? = null
        var minLatency: Int? = null
        var outputArn: String? = null
        var port: Int? = null
        var protocol: Protocol? = null
        var remoteId: String? = null
        var senderControlPort: Int? = null
        var smoothingLatency: Int? = null
        var streamId: String? = null
        var vpcInterfaceAttachment: VpcInterfaceAttachment? = null

        /**
         * No field is required; build() succeeds on an empty builder and returns a request whose
         * values are all null.
         */
        fun build(): UpdateFlowOutputRequest = UpdateFlowOutputRequest(this)
    }
}
