/*
 * Turns the HTTP response of a PurchaseOffering call into a PurchaseOfferingResponse, or throws a
 * MediaConnect exception. On success the body, if any, is read into a response builder by
 * deserializePurchaseOfferingOperationBody. On failure throwPurchaseOfferingError reads the body
 * once, parses restJson1 error details from headers and payload, and picks an exception type from
 * the error code. It then attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.PurchaseOfferingResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PurchaseOfferingOperationDeserializer : HttpDeserialize<PurchaseOfferingResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PurchaseOfferingResponse {
        // Non-success statuses never reach body parsing; the error helper returns Nothing, so this
        // return only satisfies the declared type.
        if (!response.status.isSuccess()) return throwPurchaseOfferingError(context, response)

        val builder = PurchaseOfferingResponse.Builder()
        // A null body skips parsing, so the built response keeps reservation unset.
        response.body.readAll()?.let { deserializePurchaseOfferingOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwPurchaseOfferingError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has already drained the body, so the per-error deserializers and the metadata get a
    // response that carries the payload bytes read here.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error itself can't be parsed, the base exception wraps the parse failure, and
        // metadata is attached with no error details.
        val e = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Map the modeled error code to its exception type; unknown or missing codes fall back to the base exception
    val e = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }
    // Runs for both modeled and fallback exceptions, so every thrown error from this path carries
    // the response and parsed details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializePurchaseOfferingOperationBody(builder: PurchaseOfferingResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on every call; the field index assigned through OBJ_DESCRIPTOR is
    // what findNextFieldIndex returns for "reservation".
    val RESERVATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("reservation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESERVATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown JSON fields are skipped rather than failing, and null marks the end of the
            // object, which ends the loop.
            when (findNextFieldIndex()) {
                RESERVATION_DESCRIPTOR.index -> builder.reservation = deserializeReservationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
