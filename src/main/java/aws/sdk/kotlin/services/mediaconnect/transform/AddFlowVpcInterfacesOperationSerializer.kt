/*
 * Turns an AddFlowVpcInterfacesRequest into an HTTP POST request, with the flow ARN in the URL
 * path and the VPC interface list in a JSON body. The operation serializer calls the body
 * function, which writes each list element with the shared per-element document function, and then
 * wraps the resulting bytes as the request body.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowVpcInterfacesRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds only the JSON body bytes; flowArn is not written here because it travels in the path, so
 * vpcInterfaces is the only key the body can carry.
 */
internal fun serializeAddFlowVpcInterfacesOperationBody(context: ExecutionContext, input: AddFlowVpcInterfacesRequest): ByteArray {
    val serializer = JsonSerializer()
    val VPCINTERFACES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("vpcInterfaces"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VPCINTERFACES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the key out, so the body is an object with no fields; an empty list
        // still writes the key, with an empty array.
        if (input.vpcInterfaces != null) {
            listField(VPCINTERFACES_DESCRIPTOR) {
                for (el0 in input.vpcInterfaces) {
                    // Each element becomes a nested object written by the shared VPC interface
                    // document function, in list order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeVpcInterfaceRequestDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}

class AddFlowVpcInterfacesOperationSerializer : HttpSerialize<AddFlowVpcInterfacesRequest> {
    /**
     * Builds a new builder on each call; the method and the path shape are fixed, and only flowArn
     * changes the URL.
     */
    override suspend fun serialize(context: ExecutionContext, input: AddFlowVpcInterfacesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // Gives "/v1/flows/{encoded flowArn}/vpcInterfaces".
            path = listOf("v1", "flows", "${input.flowArn}".encodeLabel(), "vpcInterfaces").joinToString(separator = "/", prefix = "/")
        }

        val payload = serializeAddFlowVpcInterfacesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type header already on the builder as it is, so this
            // JSON type only fills a gap.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
