/*
 * Builds the HTTP request that updates one output of a flow. serialize starts a PUT request, puts
 * the flow ARN and output ARN into the URL path, and then calls
 * serializeUpdateFlowOutputOperationBody for the JSON body. The body function declares one field
 * descriptor per JSON key and groups them into an object descriptor. It then writes only the
 * members that are set, handing nested structures to other document serializers. Nothing is shared
 * between calls, since each call creates its own builder and JSON serializer.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateFlowOutputRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Holds no state, so one instance can serialize any number of requests, each into a new builder.
 */
internal class UpdateFlowOutputOperationSerializer : HttpSerialize<UpdateFlowOutputRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateFlowOutputRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            val segments = mutableListOf<String>()

            segments.add("v1")
            segments.add("flows")
                // Each ARN is passed through encodeLabel before it becomes a path segment, so its
                // characters are escaped for use inside a single segment.
                segments.add("${input.flowArn}".encodeLabel())
            segments.add("outputs")
                segments.add("${input.outputArn}".encodeLabel())
            // The prefix supplies the leading slash, so the result has the form
            // "/v1/flows/{flowArn}/outputs/{outputArn}" with both ARNs escaped.
            path = segments.joinToString(prefix = "/", separator = "/")
        }

        val payload = serializeUpdateFlowOutputOperationBody(context, input)
        // The body is always set from the serialized bytes, even when no optional member is set
        // and the JSON object has no keys.
        builder.body = ByteArrayContent(payload)
        // setMissing adds the JSON Content-Type only if a Content-Type header is not already
        // present on the builder.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * Returns the JSON text as bytes, with one key per non-null request member. The path members are
 * not written here.
 */
internal fun serializeUpdateFlowOutputOperationBody(context: ExecutionContext, input: UpdateFlowOutputRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and each JsonSerialName gives the exact key
    // written on the wire.
    val CIDRALLOWLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cidrAllowList"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destination"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val MAXLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxLatency"))
    val MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreamOutputConfigurations"))
    val MINLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minLatency"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    val PROTOCOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("protocol"))
    val REMOTEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("remoteId"))
    val SENDERCONTROLPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("senderControlPort"))
    val SMOOTHINGLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("smoothingLatency"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamId"))
    val VPCINTERFACEATTACHMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vpcInterfaceAttachment"))
    // Every field descriptor must be registered here before it is used inside serializeStruct
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CIDRALLOWLIST_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(ENCRYPTION_DESCRIPTOR)
        field(MAXLATENCY_DESCRIPTOR)
        field(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR)
        field(MINLATENCY_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
        field(PROTOCOL_DESCRIPTOR)
        field(REMOTEID_DESCRIPTOR)
        field(SENDERCONTROLPORT_DESCRIPTOR)
        field(SMOOTHINGLATENCY_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(VPCINTERFACEATTACHMENT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // flowArn and outputArn go in the path only; null members are left out.
        input.cidrAllowList?.let {
            // The strings are written as one JSON array, and an empty but non-null list still
            // produces an empty array.
            listField(CIDRALLOWLIST_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.destination?.let { field(DESTINATION_DESCRIPTOR, it) }
        // The nested encryption structure is written as a sub-object by
        // serializeUpdateEncryptionDocument.
        input.encryption?.let { field(ENCRYPTION_DESCRIPTOR, it, ::serializeUpdateEncryptionDocument) }
        input.maxLatency?.let { field(MAXLATENCY_DESCRIPTOR, it) }
        input.mediaStreamOutputConfigurations?.let {
            listField(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    // asSdkSerializable wraps each element with its document function, so each
                    // list entry becomes its own JSON object.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMediaStreamOutputConfigurationRequestDocument))
                }
            }
        }
        input.minLatency?.let { field(MINLATENCY_DESCRIPTOR, it) }
        input.port?.let { field(PORT_DESCRIPTOR, it) }
        // Protocol is an enum-like type, and its value string is what gets written.
        input.protocol?.let { field(PROTOCOL_DESCRIPTOR, it.value) }
        input.remoteId?.let { field(REMOTEID_DESCRIPTOR, it) }
        input.senderControlPort?.let { field(SENDERCONTROLPORT_DESCRIPTOR, it) }
        input.smoothingLatency?.let { field(SMOOTHINGLATENCY_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        input.vpcInterfaceAttachment?.let { field(VPCINTERFACEATTACHMENT_DESCRIPTOR, it, ::serializeVpcInterfaceAttachmentDocument) }
    }
    // Returns the finished JSON text as bytes, which serialize wraps in ByteArrayContent.
    return serializer.toByteArray()
}
