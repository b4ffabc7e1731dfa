package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowVpcInterfacesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the complete JSON request body for this operation and returns it as bytes.
 */
internal fun serializeAddFlowVpcInterfacesOperationBody(context: ExecutionContext, input: AddFlowVpcInterfacesRequest): ByteArray {
    val serializer = JsonSerializer()
    val VPCINTERFACES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("vpcInterfaces"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VPCINTERFACES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the key out, so the body is just {}. An empty list still writes
        // "vpcInterfaces": [].
        if (input.vpcInterfaces != null) {
            listField(VPCINTERFACES_DESCRIPTOR) {
                for (el0 in input.vpcInterfaces) {
                    // Each element becomes a nested JSON object written by
                    // serializeVpcInterfaceRequestDocument.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeVpcInterfaceRequestDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
