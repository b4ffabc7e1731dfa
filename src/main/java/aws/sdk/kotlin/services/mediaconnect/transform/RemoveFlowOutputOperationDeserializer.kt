/*
 * Turns the HTTP response of a remove-flow-output call into a RemoveFlowOutputResponse, or into a
 * thrown exception when the status is not a success. The deserializer class checks the status
 * first. Failures go to throwRemoveFlowOutputError, which maps the parsed restJson1 error code to
 * a matching exception deserializer. Successful bodies go to
 * deserializeRemoveFlowOutputOperationBody, which fills the shared builder from the JSON fields
 * flowArn and outputArn.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowOutputResponse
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

internal class RemoveFlowOutputOperationDeserializer : HttpDeserialize<RemoveFlowOutputResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowOutputResponse {
        val builder = RemoveFlowOutputResponse.Builder()

        // The error path returns Nothing, so the body is never parsed as a success payload and
        // build is never reached for a failed status.
        if (!response.status.isSuccess()) throwRemoveFlowOutputError(context, response)

        // If readAll yields null, parsing is skipped and the response is built with both fields
        // left unset.
        response.body.readAll()?.let { deserializeRemoveFlowOutputOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwRemoveFlowOutputError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body stream is read once, so a wrapped response carrying the buffered payload is handed
    // to the exception deserializers that need to read it again.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body or headers cannot be parsed, a generic exception is thrown with null
        // error details instead of a code-specific one.
        throw MediaConnectException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Any error code not listed falls back to a plain MediaConnectException carrying only the
    // parsed message.
    val ex = when (errorDetails.code) {
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Metadata from the response and parsed error details is attached to whichever exception was
    // chosen before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeRemoveFlowOutputOperationBody(
    builder: RemoveFlowOutputResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)

    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val OUTPUTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("outputArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(OUTPUTARN_DESCRIPTOR)
    }

    // Each findNextFieldIndex call yields the index of a registered field, null at the end of the
    // object, or another value for an unknown key, which is skipped so that extra JSON keys do not
    // stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                OUTPUTARN_DESCRIPTOR.index -> builder.outputArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
