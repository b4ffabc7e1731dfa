/*
 * Turns the HTTP response of the UpdateFlowOutput call into either an UpdateFlowOutputResponse or
 * a thrown exception. On a success status, the body, if present, is read whole and its JSON fields
 * are copied into a response builder. On any other status, the body is parsed as a restJson1
 * error, and the error code picks a typed exception deserializer. Error metadata is attached to
 * each exception this code builds before it is thrown.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.UpdateFlowOutputResponse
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

class UpdateFlowOutputOperationDeserializer : HttpDeserialize<UpdateFlowOutputResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateFlowOutputResponse {
        // Non-success responses never reach the builder, because the error function returns
        // Nothing.
        if (!response.status.isSuccess()) throwUpdateFlowOutputError(context, response)
        val builder = UpdateFlowOutputResponse.Builder()
        // A null body skips parsing, so build() runs with the builder's defaults.
        response.body.readAll()?.let { deserializeUpdateFlowOutputOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwUpdateFlowOutputError(context: ExecutionContext, response: HttpResponse): Nothing {
    // read the full body so it can be parsed and kept on the wrapped response
    val payload = response.body.readAll()
    // The typed deserializers below receive this wrapped response, which carries the bytes already
    // read, rather than the original response.
    val callResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error still yields a MediaConnectException, with null
        // error details in its metadata.
        throw MediaConnectException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, callResponse, null)
        }
    }

    // An unrecognised code falls back to a generic MediaConnectException that carries the parsed
    // message.
    val e = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, callResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, callResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, callResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, callResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, callResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    setAseErrorMetadata(e, callResponse, errorDetails)
    throw e
}

internal fun deserializeUpdateFlowOutputOperationBody(builder: UpdateFlowOutputResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only the JSON keys flowArn and output are mapped, and findNextFieldIndex matches keys to
    // these descriptors' indexes.
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val OUTPUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("output"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(OUTPUT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object, and skips
        // unknown keys so extra fields do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                // The nested output object goes to deserializeOutputDocument with the same
                // deserializer, so reading continues from the current position.
                OUTPUT_DESCRIPTOR.index -> builder.output = deserializeOutputDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
