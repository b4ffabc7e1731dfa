/*
 * Builds the POST request that adds outputs to a flow. The flow ARN goes into the URL path, and
 * the outputs list becomes a JSON object body. The class sets the method and path first. It then
 * takes its body bytes from the private helper, which writes each output element through
 * serializeAddOutputRequestDocument.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowOutputsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Serialize the HTTP payload/body for the operation
 * @param input The operation input
 * @param context The serializer context
 * @return The serialized HTTP payload/body
 */
private fun serializeAddFlowOutputsOperationBody(context: ExecutionContext, input: AddFlowOutputsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Only outputs is written to the body. The flow ARN travels in the path instead.
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputs"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OUTPUTS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null outputs list leaves the key out of the object entirely, while an empty list is
        // written as an empty JSON array.
        input.outputs?.let { col0 ->
            listField(OUTPUTS_DESCRIPTOR) {
                for (el1 in col0) {
                    serializeSdkSerializable(asSdkSerializable(el1, ::serializeAddOutputRequestDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}

class AddFlowOutputsOperationSerializer : HttpSerialize<AddFlowOutputsRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: AddFlowOutputsRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            val pathSegments = listOf(
                "v1",
                "flows",
                "${input.flowArn}".encodeLabel(),
                "outputs",
            )
            // The prefix supplies the leading slash, so a flowArn of "abc" gives
            // "/v1/flows/abc/outputs".
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }

        val serializedBody = serializeAddFlowOutputsOperationBody(context, input)
        builder.body = ByteArrayContent(serializedBody)

        if(builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already present and adds
            // "application/json" only when there is none.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
