/*
 * Turns the HTTP response of a StopFlow call into either a StopFlowResponse or a thrown exception.
 * A failing status is sent to throwStopFlowError, which reads the body, parses the restJson1 error
 * code and throws the matching modeled exception or a generic MediaConnectException. A success
 * status passes the whole body, when there is one, to deserializeStopFlowOperationBody, which
 * fills flowArn and status on the builder.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.Status
import aws.sdk.kotlin.services.mediaconnect.model.StopFlowResponse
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

class StopFlowOperationDeserializer : HttpDeserialize<StopFlowResponse> {
    @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "REDUNDANT_ELSE_IN_WHEN", "DEPRECATION")
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StopFlowResponse {
        // throwStopFlowError never returns, so nothing after this line runs for a failing status.
        if (!response.status.isSuccess()) throwStopFlowError(context, response)
        val builder = StopFlowResponse.Builder()
        val payload = response.body.readAll()
        // A null payload means the response has no body, and the builder is built with no fields
        // set.
        if (payload != null) {
            deserializeStopFlowOperationBody(builder, payload)
        }
        return builder.build()
    }
}

/**
 * The error body is read only once. The wrapped response carries those bytes, so each exception
 * deserializer can read them again.
 */
internal suspend fun throwStopFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(ex: Exception) {
        // A body that is not a valid restJson1 error becomes a MediaConnectException with the
        // parse exception as its cause, and its metadata is set with null error details.
        val err = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // The codes are distinct strings, so the order of these branches does not change the result;
    // any code not listed falls back to the service exception built from the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }
    // The response and the parsed error details are recorded on whichever exception was chosen,
    // and only then is it thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeStopFlowOperationBody(builder: StopFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val flowArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val statusDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    // Each field gets its index when it is added to the descriptor. Those indices are what
    // findNextFieldIndex returns in the loop below.
    val descriptor = SdkObjectDescriptor.Builder().apply {
        field(flowArnDescriptor)
        field(statusDescriptor)
    }.build()

    deserializer.deserializeStruct(descriptor) {
        // Fields are matched by index in any order until findNextFieldIndex returns null at the
        // end of the object. Any other field has its value skipped so parsing can go on.
        loop@while (true) {
            when(findNextFieldIndex()) {
                flowArnDescriptor.index -> builder.flowArn = deserializeString()
                // The status string is mapped to the Status type through Status.fromValue.
                statusDescriptor.index -> builder.status = deserializeString().let { Status.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
