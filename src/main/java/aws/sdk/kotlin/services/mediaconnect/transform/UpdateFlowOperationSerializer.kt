/*
 * Turns an UpdateFlowRequest into a PATCH request. serialize puts flowArn into the URL path, then
 * calls serializeUpdateFlowOperationBody for the JSON body. That body carries only maintenance and
 * sourceFailoverConfig, each written by its own document writer. flowArn therefore appears only in
 * the path, and a request with nothing else set sends {}.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateFlowRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateFlowOperationSerializer : HttpSerialize<UpdateFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // Gives "/v1/flows/{encoded flowArn}".
            path = listOf("v1", "flows", "${input.flowArn}".encodeLabel()).joinToString(separator = "/", prefix = "/")
        }

        val payload = serializeUpdateFlowOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves an existing Content-Type in place. The body here is always the
        // serialized JSON, even when it is just {}.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateFlowOperationBody(context: ExecutionContext, input: UpdateFlowRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAINTENANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("maintenance"))
    val SOURCEFAILOVERCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourceFailoverConfig"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    	field(MAINTENANCE_DESCRIPTOR)
    	field(SOURCEFAILOVERCONFIG_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each nested struct is written by passing a function reference, which the serializer
        // calls to emit that member's object. A null member writes no key at all.
        input.maintenance?.let { field(MAINTENANCE_DESCRIPTOR, it, ::serializeUpdateMaintenanceDocument) }
        input.sourceFailoverConfig?.let { field(SOURCEFAILOVERCONFIG_DESCRIPTOR, it, ::serializeUpdateFailoverConfigDocument) }
    }
    return serializer.toByteArray()
}
