/*
 * Holds the outcome of removing a VPC interface from a flow; the private constructor copies each
 * Builder property once inside build(), and anything left unset on the builder stays null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class RemoveFlowVpcInterfaceResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val nonDeletedNetworkInterfaceIds: List<String>? = builder.nonDeletedNetworkInterfaceIds
    val vpcInterfaceName: String? = builder.vpcInterfaceName

    class Builder {
        var flowArn: String? = null
        var nonDeletedNetworkInterfaceIds: List<String>? = null
        var vpcInterfaceName: String? = null

        fun build(): RemoveFlowVpcInterfaceResponse = RemoveFlowVpcInterfaceResponse(this)
    }
}
