/*
 * Builds the HTTP request for a CreateFlow call: a POST to /v1/flows whose JSON body comes from
 * serializeCreateFlowOperationBody. The body function declares one field descriptor for each of
 * eight request members. It then writes only the members that are set, handing nested structures
 * and list elements to per-type document serializers. The resulting byte array becomes the request
 * content.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.CreateFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateFlowOperationSerializer : HttpSerialize<CreateFlowRequest> {
    /**
     * apply returns the configured builder itself, so the method, path, body and header set here
     * are what the caller receives.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateFlowRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/v1/flows"
        }
        val payload = serializeCreateFlowOperationBody(context, input)
        body = ByteArrayContent(payload)
        if (body !is HttpBody.Empty) {
            // setMissing adds the JSON content type only when no Content-Type header is already
            // present.
            headers.setMissing("Content-Type", "application/json")
        }
    }
}

/**
 * The descriptors are built fresh on each call. Each JSON key comes from its descriptor's
 * JsonSerialName, so a request with only name = "a" set serializes to {"name":"a"}.
 */
internal fun serializeCreateFlowOperationBody(context: ExecutionContext, input: CreateFlowRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAINTENANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("maintenance"))
    val MEDIASTREAMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreams"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputs"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("source"))
    val SOURCEFAILOVERCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourceFailoverConfig"))
    val SOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("sources"))
    val VPCINTERFACES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("vpcInterfaces"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAINTENANCE_DESCRIPTOR)
        field(MEDIASTREAMS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OUTPUTS_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
        field(SOURCEFAILOVERCONFIG_DESCRIPTOR)
        field(SOURCES_DESCRIPTOR)
        field(VPCINTERFACES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out; an empty list is still written as [].
        input.maintenance?.let { field(MAINTENANCE_DESCRIPTOR, it, ::serializeAddMaintenanceDocument) }
        // Each element is wrapped with asSdkSerializable so the list writer calls that element's
        // document serializer. An empty list therefore still produces a key with [].
        input.mediaStreams?.let {
            listField(MEDIASTREAMS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeAddMediaStreamRequestDocument))
                }
            }
        }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.outputs?.let {
            listField(OUTPUTS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeAddOutputRequestDocument))
                }
            }
        }
        // The single "source" and each element of "sources" are written by the same
        // serializeSetSourceRequestDocument, so both share one JSON shape.
        input.source?.let { field(SOURCE_DESCRIPTOR, it, ::serializeSetSourceRequestDocument) }
        input.sourceFailoverConfig?.let { field(SOURCEFAILOVERCONFIG_DESCRIPTOR, it, ::serializeFailoverConfigDocument) }
        input.sources?.let {
            listField(SOURCES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeSetSourceRequestDocument))
                }
            }
        }
        input.vpcInterfaces?.let {
            listField(VPCINTERFACES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeVpcInterfaceRequestDocument))
                }
            }
        }
    }
    // These bytes are what CreateFlowOperationSerializer wraps as the request body.
    return serializer.toByteArray()
}
