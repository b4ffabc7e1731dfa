/*
 * Turns the HTTP response of the flow-source removal call into a RemoveFlowSourceResponse, or
 * throws a MediaConnectException. deserialize checks the status first. On failure, control passes
 * to throwRemoveFlowSourceError, which never returns. Otherwise the body is read and handed to
 * deserializeRemoveFlowSourceOperationBody, which fills the caller's builder from the JSON fields
 * flowArn and sourceArn. The error path reads the body once and rebuilds the response around those
 * bytes, because the original body has already been consumed.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowSourceResponse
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

public class RemoveFlowSourceOperationDeserializer : HttpDeserialize<RemoveFlowSourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowSourceResponse {
        // The error function's return type is Nothing, so a non-success status always ends in a
        // throw and never reaches the builder.
        if (!response.status.isSuccess()) {
            throwRemoveFlowSourceError(context, response)
        }

        val builder = RemoveFlowSourceResponse.Builder()
        val payload = response.body.readAll()
        // With no body, both fields stay unset and build() still runs.
        if (payload != null) {
            deserializeRemoveFlowSourceOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwRemoveFlowSourceError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // An unparsable error body yields a generic exception with the parse failure as its cause and
    // null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // The error code picks a typed exception. An unknown or missing code falls back to a plain
    // MediaConnectException with the parsed message.
    val e: MediaConnectException = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Metadata is attached after the branch is chosen, so every exception from this path carries
    // the response and parsed details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors are built on each call and only map JSON names to the field indices that the
 * loop below matches on.
 */
internal fun deserializeRemoveFlowSourceOperationBody(builder: RemoveFlowSourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val SOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(SOURCEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Fields may arrive in any order, and unknown keys are skipped so extra fields don't
            // fail parsing. A null index means the object has ended.
            when (findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                SOURCEARN_DESCRIPTOR.index -> builder.sourceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
