/*
 * Builds the HTTP request for PurchaseOffering: a POST to a path that carries the offering ARN,
 * with a JSON body holding the optional reservation name and start.
 * serializePurchaseOfferingOperationBody produces the body bytes, which the serializer class wraps
 * as request content. Content-Type is set to JSON unless the caller already supplied one.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.PurchaseOfferingRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class PurchaseOfferingOperationSerializer : HttpSerialize<PurchaseOfferingRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PurchaseOfferingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            val segments = mutableListOf<String>()
            segments.add("v1")
            segments.add("offerings")
            // encodeLabel escapes the ARN so characters such as '/' inside it cannot split the
            // path into extra segments.
            segments.add(input.offeringArn.toString().encodeLabel())
            // With the segments "v1", "offerings" and "abc", joining with a leading slash gives
            // "/v1/offerings/abc".
            path = segments.joinToString(separator = "/", prefix = "/")
        }
        val serializer = serializePurchaseOfferingOperationBody(context, input)
        builder.body = ByteArrayContent(serializer)
        // setMissing leaves any Content-Type already present on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializePurchaseOfferingOperationBody(context: ExecutionContext, input: PurchaseOfferingRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESERVATIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reservationName"))
    val START_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("start"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESERVATIONNAME_DESCRIPTOR)
        field(START_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out of the JSON instead of being written as null; if both are null
        // the object has no fields.
        input.reservationName?.let { field(RESERVATIONNAME_DESCRIPTOR, it) }
        input.start?.let { field(START_DESCRIPTOR, it) }
    }

    // The finished JSON bytes are returned to serialize, which uses them as the request body.
    return serializer.toByteArray()
}
