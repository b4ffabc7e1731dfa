package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowOutputsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeAddFlowOutputsOperationBody(context: ExecutionContext, input: AddFlowOutputsRequest): ByteArray {
    val serializer = JsonSerializer()
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputs"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OUTPUTS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the "outputs" key out of the JSON body entirely, while an empty list
        // is still written as an empty array.
        if (input.outputs != null) {
            listField(OUTPUTS_DESCRIPTOR) {
                for (el0 in input.outputs) {
                    // Each element is written as a nested JSON object by
                    // serializeAddOutputRequestDocument, keeping list order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeAddOutputRequestDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
