/*
 * Refers to a VPC interface by name only; the name is null unless it is set before build().
 */
package aws.sdk.kotlin.services.mediaconnect.model

class VpcInterfaceAttachment private constructor(builder: Builder) {
    val vpcInterfaceName: String? = builder.vpcInterfaceName

    class Builder {
        var vpcInterfaceName: String? = null

        fun build(): VpcInterfaceAttachment = VpcInterfaceAttachment(this)
    }
}
