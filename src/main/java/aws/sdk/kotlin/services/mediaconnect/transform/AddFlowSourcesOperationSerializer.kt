/*
 * Builds the HTTP request that adds sources to a flow. serialize sets POST, puts the encoded
 * flowArn into the URL path and takes the body from serializeAddFlowSourcesOperationBody. That
 * function writes the sources list as JSON bytes, handing each element to
 * serializeSetSourceRequestDocument.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowSourcesRequest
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

internal class AddFlowSourcesOperationSerializer : HttpSerialize<AddFlowSourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AddFlowSourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            path = buildList<String> {
                add("v1")
                add("flows")
                // The ARN is label-encoded so its special characters stay inside this one path
                // segment instead of being read as separators.
                val flowArnLabel = input.flowArn.toString().let { it.encodeLabel() }
                add(flowArnLabel)
                // joinToString with a "/" prefix yields a path like "/v1/flows/<encoded
                // flowArn>/source".
                add("source")
            }.joinToString(prefix = "/", separator = "/")

        }
        val payload = serializeAddFlowSourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing only fills Content-Type when the header is absent, so a value set earlier
            // on the builder is kept.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeAddFlowSourcesOperationBody(context: ExecutionContext, input: AddFlowSourcesRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call; "sources" is the JSON key the list is written
    // under.
    val SOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("sources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SOURCES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // flowArn goes in the path only; a null sources list leaves the body as {}.
        input.sources?.let {
            listField(SOURCES_DESCRIPTOR) {
                for (el0 in it) {
                    // Elements are written in list order, each as a nested JSON value.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeSetSourceRequestDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
