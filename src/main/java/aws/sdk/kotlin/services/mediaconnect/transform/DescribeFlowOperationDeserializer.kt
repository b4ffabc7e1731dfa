/*
 * Turns the HTTP response of a describe-flow call into either a DescribeFlowResponse or a thrown
 * exception. The public deserializer checks the status and hands failures to
 * throwDescribeFlowError, which decodes the restJson1 error code and chooses a typed exception.
 * Successful bodies go to deserializeDescribeFlowOperationBody, which reads the single top-level
 * flow object into the builder through deserializeFlowDocument.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.DescribeFlowResponse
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

public class DescribeFlowOperationDeserializer : HttpDeserialize<DescribeFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeFlowResponse {
        // throwDescribeFlowError returns Nothing, so the builder code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwDescribeFlowError(context, response)
        }

        val builder = DescribeFlowResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder, leaving flow unset.
        if (payload != null) {
            deserializeDescribeFlowOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * Every path throws. A parse failure yields a generic MediaConnectException with no error details;
 * otherwise the exception is picked by the error code.
 */
internal suspend fun throwDescribeFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has been read into payload here, so the exception deserializers below receive
    // wrappedResponse, which carries those bytes.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val exception = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // Codes outside the six listed names fall back to a plain MediaConnectException holding the
    // parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Response and error-detail metadata is attached to the chosen exception, typed or generic,
    // before throwing.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeFlowOperationBody(builder: DescribeFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The flow field is declared as a struct, so its value is a nested JSON object rather than a
    // scalar.
    val FLOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("flow"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOW_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown fields are skipped; a null index marks the end of the object.
            when (findNextFieldIndex()) {
                // The same deserializer is passed on, so the nested object is read from the same
                // input. The loop then resumes with the next top-level field.
                FLOW_DESCRIPTOR.index -> builder.flow = deserializeFlowDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
