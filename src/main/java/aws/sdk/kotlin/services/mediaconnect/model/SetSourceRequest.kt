/*
 * Bundles the settings for a flow source into one read-only request. Callers fill a Builder, whose
 * mutable properties mirror the request's values one for one, then call build(). The private
 * constructor reads each builder property once, so reassigning a builder property later does not
 * reach a request that was already built.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class SetSourceRequest private constructor(builder: Builder) {
    val decryption: Encryption? = builder.decryption
    val description: String? = builder.description
    val entitlementArn: String? = builder.entitlementArn
    val ingestPort: Int? = builder.ingestPort
    val maxBitrate: Int? = builder.maxBitrate
    val maxLatency: Int? = builder.maxLatency
    val maxSyncBuffer: Int? = builder.maxSyncBuffer
    /**
     * The list reference is stored as given, so if the caller put a mutable list here, changing it
     * after build() also changes what this request exposes.
     */
    val mediaStreamSourceConfigurations: List<MediaStreamSourceConfigurationRequest>? = builder.mediaStreamSourceConfigurations
    val minLatency: Int? = builder.minLatency
    val name: String? = builder.name
    val protocol: Protocol? = builder.protocol
    val senderControlPort: Int? = builder.senderControlPort
    val senderIpAddress: String? = builder.senderIpAddress
    val streamId: String? = builder.streamId
    val vpcInterfaceName: String? = builder.vpcInterfaceName
    val whitelistCidr: String? = builder.whitelistCidr

    class Builder {
        var decryption: Encryption? = null
        var description: String? = null
        var entitlementArn: String? = null
        var ingestPort: Int? = null
        var maxBitrate: Int? = null
        var maxLatency: Int? = null
        var maxSyncBuffer: Int? = null
        var mediaStreamSourceConfigurations: List<MediaStreamSourceConfigurationRequest>? = null
        var minLatency: Int? = null
        var name: String? = null
        var protocol: Protocol? = null
        var senderControlPort: Int? = null
        var senderIpAddress: String? = null
        var streamId: String? = null
        var vpcInterfaceName: String? = null
        var whitelistCidr: String? = null

        /**
         * Nothing is validated or required; each call returns a new request from the builder's
         * current values, so one builder can produce several requests.
         */
        fun build(): SetSourceRequest = SetSourceRequest(this)
    }
}
