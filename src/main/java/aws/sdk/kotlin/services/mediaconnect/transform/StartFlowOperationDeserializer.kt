/*
 * Turns the HTTP response of a StartFlow call into either a StartFlowResponse or a thrown
 * exception. The deserialize method checks the status first. A failing status goes to
 * throwStartFlowError, which parses the restJson1 error code and raises the matching modeled
 * exception, or the generic service exception if the code is not listed. A success status reads
 * the whole body and passes it to the body reader, which copies the JSON fields flowArn and status
 * into the builder.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.StartFlowResponse
import aws.sdk.kotlin.services.mediaconnect.model.Status
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class StartFlowOperationDeserializer : HttpDeserialize<StartFlowResponse> {
    @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "REDUNDANT_ELSE_IN_WHEN", "DEPRECATION")
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StartFlowResponse {
        // throwStartFlowError returns Nothing, so on a failing status control never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwStartFlowError(context, response)
        val builder = StartFlowResponse.Builder()
        // When readAll yields null there is no body, and the response is built with flowArn and
        // status left unset.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeStartFlowOperationBody(builder, payload)
        }
        return builder.build()
    }
}

/**
 * The body is read once here, and the response is wrapped with those bytes so the exception
 * deserializers below can read the payload again.
 */
private suspend fun throwStartFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // If the error body cannot be parsed, the caller gets a MediaConnectException with the parse
    // failure as its cause and null error details in its metadata, rather than the raw exception.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw MediaConnectException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // map the modeled error code to its exception; unknown codes fall back to the service exception
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Metadata from the response and the parsed details is attached to every exception, both
    // modeled and fallback, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeStartFlowOperationBody(builder: StartFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and the object descriptor gives each field the
    // index that findNextFieldIndex reports.
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads fields in whatever order the JSON gives them. It ends when
        // findNextFieldIndex returns null at the end of the object, and fields it does not
        // recognise are skipped rather than rejected.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                // The status arrives as a JSON string and is converted to the Status type through
                // Status.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { Status.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
