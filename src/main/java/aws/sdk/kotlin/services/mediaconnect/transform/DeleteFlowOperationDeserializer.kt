/*
 * Turns the HTTP response of a delete-flow call into either a DeleteFlowResponse or a thrown
 * exception. DeleteFlowOperationDeserializer checks the status first. On failure,
 * throwDeleteFlowError reads the body, decodes the restJson1 error code and picks a matching
 * exception deserializer. On success, deserializeDeleteFlowOperationBody fills a response builder
 * from the JSON fields flowArn and status.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.DeleteFlowResponse
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.Status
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
 * Declared as Nothing because every path ends in a throw: either the parse-failure exception or
 * the one chosen from the error code.
 */
internal suspend fun throwDeleteFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()

    // always add the payload before throwing
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // A parse failure is wrapped so the caller still gets a MediaConnectException, with the
        // response attached and no error details.
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val exception = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // The body has already been read into payload, so each per-code deserializer gets
    // wrappedResponse, which carries those bytes. For example, code "NotFoundException" goes to
    // NotFoundExceptionDeserializer; any code outside the six listed names falls back to a plain
    // MediaConnectException with the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Response and error-detail metadata is attached to whichever exception was chosen, typed or
    // generic.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * The descriptors are rebuilt on each call. Fields are matched by JSON key, and keys other than
 * flowArn and status are skipped.
 */
internal fun deserializeDeleteFlowOperationBody(builder: DeleteFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) { loop@while (true) {
        when (findNextFieldIndex()) {
            FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
            // A missing or null status leaves builder.status null; otherwise the string goes
            // through Status.fromValue.
            STATUS_DESCRIPTOR.index -> builder.status = deserializeString()?.let { Status.fromValue(it) }
            null -> break@loop
            else -> skipValue()
        }
    } }
}

class DeleteFlowOperationDeserializer : HttpDeserialize<DeleteFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteFlowResponse {
        // Because throwDeleteFlowError returns Nothing, everything after this check runs only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwDeleteFlowError(context, response)
        }

        val builder = DeleteFlowResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder.
        if (payload != null) {
            deserializeDeleteFlowOperationBody(builder, payload)
        }
        return builder.build()
    }
}
