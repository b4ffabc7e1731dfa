/*
 * Names a VPC interface by its name rather than an ARN, together with the owning flow's ARN.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class RemoveFlowVpcInterfaceRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val vpcInterfaceName: String? = builder.vpcInterfaceName

    class Builder {
        var flowArn: String? = null
        var vpcInterfaceName: String? = null

        fun build(): RemoveFlowVpcInterfaceRequest = RemoveFlowVpcInterfaceRequest(this)
    }
}
