/*
 * Request holder for a flow ARN and VpcInterfaceRequest items. The list reference is stored as
 * given, so later changes to a MutableList show through.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowVpcInterfacesRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val vpcInterfaces: List<VpcInterfaceRequest>? = builder.vpcInterfaces

    class Builder {
        var flowArn: String? = null
        var vpcInterfaces: List<VpcInterfaceRequest>? = null

        fun build(): AddFlowVpcInterfacesRequest = AddFlowVpcInterfacesRequest(this)
    }
}
