/*
 * Writes a VpcInterfaceRequest as a JSON object through the given Serializer. Each member is
 * described by its JSON name, and only non-null members are written.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.VpcInterfaceRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeVpcInterfaceRequestDocument(serializer: Serializer, input: VpcInterfaceRequest) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val NETWORKINTERFACETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("networkInterfaceType"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val SECURITYGROUPIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("securityGroupIds"))
    val SUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subnetId"))
    // The object descriptor groups the five field descriptors that the struct block below refers
    // to.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(NAME_DESCRIPTOR)
            field(NETWORKINTERFACETYPE_DESCRIPTOR)
            field(ROLEARN_DESCRIPTOR)
            field(SECURITYGROUPIDS_DESCRIPTOR)
            field(SUBNETID_DESCRIPTOR)
        }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member is skipped, so its key is absent from the output rather than written as
        // null.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The enum is written as its underlying string value.
        input.networkInterfaceType?.let { field(NETWORKINTERFACETYPE_DESCRIPTOR, it.value) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        // A null list leaves out the securityGroupIds key, while an empty list still writes an
        // empty array.
        if (input.securityGroupIds != null) {
            listField(SECURITYGROUPIDS_DESCRIPTOR) {
                for (el0 in input.securityGroupIds) {
                    // Each ID is written as a plain string element in list order.
                    serializeString(el0)
                }
            }
        }
        input.subnetId?.let { field(SUBNETID_DESCRIPTOR, it) }
    }
}
