/*
 * Turns the HTTP response of the describe-reservation call into either a
 * DescribeReservationResponse or a thrown exception. A non-success status goes to
 * throwDescribeReservationError, which reads the body, parses its restJson1 error envelope and
 * maps the error code to a specific exception type. A success status reads the whole body and
 * hands it to deserializeDescribeReservationOperationBody, which fills a response builder with the
 * "reservation" field only. Each path reads the body once, and the error path throws instead of
 * returning.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.DescribeReservationResponse
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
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

internal suspend fun throwDescribeReservationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has just been consumed by readAll, so the response is wrapped around those bytes to
    // give the error deserializers below a payload to read again.
    val wrappedResponse = response.withPayload(payload)
    // If even the error envelope cannot be parsed, a generic MediaConnectException carrying the
    // parse failure as its cause is thrown, with metadata set but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // The parsed code picks the exception type; an unlisted code, for example
    // "AccessDeniedException", falls to a plain MediaConnectException built from the parsed
    // message.
    val e = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the generic fallback,
    // before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeDescribeReservationOperationBody(builder: DescribeReservationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Descriptors are rebuilt on every call; the field index matched below comes from its
    // registration in OBJ_DESCRIPTOR.
    val RESERVATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("reservation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESERVATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; unknown
        // fields are skipped, so extra keys in the body do not fail parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The nested object is read by deserializeReservationDocument on the same
                // deserializer, continuing from the current position.
                RESERVATION_DESCRIPTOR.index -> builder.reservation = deserializeReservationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class DescribeReservationOperationDeserializer : HttpDeserialize<DescribeReservationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeReservationResponse {
        // throwDescribeReservationError returns Nothing, so the code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwDescribeReservationError(context, response)
        }

        val builder = DescribeReservationResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder.
        if (payload != null) {
            deserializeDescribeReservationOperationBody(builder, payload)
        }
        return builder.build()
    }
}
