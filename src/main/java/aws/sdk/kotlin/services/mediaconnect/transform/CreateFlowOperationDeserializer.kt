/*
 * Turns the HTTP response of a CreateFlow call into a CreateFlowResponse, or into a thrown
 * exception. deserialize checks the status first. A failed status goes to throwCreateFlowError,
 * which reads the body, parses the restJson1 error code, picks a matching exception deserializer,
 * attaches error metadata and throws. A successful body is read as JSON, and only its "flow" key
 * is copied into the response builder.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.CreateFlowResponse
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

/**
 * Never returns. The body is read once here, and wrappedResponse carries that payload on to
 * whichever exception deserializer is chosen below.
 */
private suspend fun throwCreateFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body becomes a generic MediaConnectException that keeps the parse
        // failure as its cause, with null error details in its metadata.
        throw MediaConnectException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The parsed error code picks the exception type. For example, "TooManyRequestsException" goes
    // to its own deserializer, while any unlisted code falls back to a MediaConnectException
    // carrying the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "CreateFlow420Exception" -> CreateFlow420ExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Metadata is attached after construction, so known and fallback exceptions both get it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateFlowOperationBody(builder: CreateFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FLOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("flow"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOW_DESCRIPTOR)
    }

    // Fields are read until findNextFieldIndex returns null. For example, {"flow":{...},"other":1}
    // sets builder.flow and skips "other", so extra keys do not fail parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FLOW_DESCRIPTOR.index -> builder.flow = deserializeFlowDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class CreateFlowOperationDeserializer : HttpDeserialize<CreateFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateFlowResponse {
        // Any non-success status ends here by throwing, so the code below only sees successful
        // responses.
        if (!response.status.isSuccess()) {
            throwCreateFlowError(context, response)
        }

        val builder = CreateFlowResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder.
        if (payload != null) {
            deserializeCreateFlowOperationBody(builder, payload)
        }
        return builder.build()
    }
}
