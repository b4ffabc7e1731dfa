/*
 * Writes a VpcInterfaceAttachment as a JSON object whose only key is vpcInterfaceName. The key is
 * omitted when that member is null, and the object is then written as {}.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.VpcInterfaceAttachment
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeVpcInterfaceAttachmentDocument(serializer: Serializer, input: VpcInterfaceAttachment) {
    val VPCINTERFACENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcInterfaceName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VPCINTERFACENAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For vpcInterfaceName "vpc-a", the output is {"vpcInterfaceName":"vpc-a"}.
        input.vpcInterfaceName?.let { field(VPCINTERFACENAME_DESCRIPTOR, it) }
    }
}
