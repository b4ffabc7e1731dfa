/*
 * Describes a flow source; it is the type that deserializeFlowDocument fills for a flow's source
 * and for each entry of its sources. Encryption and transport details sit in nested Encryption and
 * Transport values. Every property is nullable and copied once from Builder in the private
 * constructor, so a field the input lacked simply reads as null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Source private constructor(builder: Builder) {
    /**
     * A plain Int with no range check here; null means absent, which is distinct from 0.
     */
    val dataTransferSubscriberFeePercent: Int? = builder.dataTransferSubscriberFeePercent
    val decryption: Encryption? = builder.decryption
    val description: String? = builder.description
    val entitlementArn: String? = builder.entitlementArn
    val ingestIp: String? = builder.ingestIp
    val ingestPort: Int? = builder.ingestPort
    val mediaStreamSourceConfigurations: List<MediaStreamSourceConfiguration>? = builder.mediaStreamSourceConfigurations
    val name: String? = builder.name
    val senderControlPort: Int? = builder.senderControlPort
    val senderIpAddress: String? = builder.senderIpAddress
    val sourceArn: String? = builder.sourceArn
    val transport: Transport? = builder.transport
    val vpcInterfaceName: String? = builder.vpcInterfaceName
    val whitelistCidr: String? = builder.whitelistCidr

    class Builder {
        var dataTransferSubscriberFeePercent: Int? = null
        var decryption: Encryption? = null
        var description: String? = null
        var entitlementArn: String? = null
        var ingestIp: String? = null
        var ingestPort: Int? = null
        var mediaStreamSourceConfigurations: List<MediaStreamSourceConfiguration>? = null
        var name: String? = null
        var senderControlPort: Int? = null
        var senderIpAddress: String? = null
        var sourceArn: String? = null
        var transport: Transport? = null
        var vpcInterfaceName: String? = null
        var whitelistCidr: String? = null

        /**
         * Builds even when no property was set, giving a Source with every value null.
         */
        fun build(): Source = Source(this)
    }
}
