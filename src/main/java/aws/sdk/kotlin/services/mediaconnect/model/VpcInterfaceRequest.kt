/*
 * Specifies a VPC interface by name, type, role ARN, subnet and security group IDs, each nullable
 * and copied from Builder when build() runs.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class VpcInterfaceRequest private constructor(builder: Builder) {
    val name: String? = builder.name
    val networkInterfaceType: NetworkInterfaceType? = builder.networkInterfaceType
    val roleArn: String? = builder.roleArn
    /**
     * The list reference is stored as given; an empty list and null stay distinct.
     */
    val securityGroupIds: List<String>? = builder.securityGroupIds
    val subnetId: String? = builder.subnetId

    class Builder {
        var name: String? = null
        var networkInterfaceType: NetworkInterfaceType? = null
        var roleArn: String? = null
        var securityGroupIds: List<String>? = null
        var subnetId: String? = null

        fun build(): VpcInterfaceRequest = VpcInterfaceRequest(this)
    }
}
