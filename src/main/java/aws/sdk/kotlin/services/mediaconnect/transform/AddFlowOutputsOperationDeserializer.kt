/*
 * Turns the HTTP response of an add-flow-outputs call into either an AddFlowOutputsResponse or a
 * thrown exception. The class checks the status first. A failed status goes to the error helper,
 * which reads the restJson1 error code, picks a matching exception deserializer, attaches metadata
 * and throws. A successful status passes the body bytes to the body helper, which fills a response
 * builder field by field from the JSON object.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.AddFlowOutputsResponse
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns Nothing because every path ends in a throw. The body is read once and wrapped back into
 * the response, so each exception deserializer and setAseErrorMetadata read the same bytes through
 * wrappedResponse.
 */
private suspend fun throwAddFlowOutputsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // If the error body cannot be parsed, the cause is kept inside a generic
        // MediaConnectException, and metadata is set with null error details because none could be
        // read.
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw MediaConnectException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // An unmatched code, such as "ConflictException", falls back to a plain MediaConnectException
    // that holds only the parsed message.
    val exception = when (errorDetails.code) {
        "AddFlowOutputs420Exception" -> AddFlowOutputs420ExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Runs for both the mapped exceptions and the fallback, so every thrown error carries the
    // response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)

    throw exception
}

private fun deserializeAddFlowOutputsOperationBody(builder: AddFlowOutputsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on each call. The index each one gets in OBJ_DESCRIPTOR is
    // what findNextFieldIndex returns to choose a branch below.
    val FLOW_ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputs"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOW_ARN_DESCRIPTOR)
        field(OUTPUTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the end of the object. Unknown keys go
        // through skipValue, so extra fields do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                FLOW_ARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                // Each "outputs" key builds a fresh list and replaces any earlier value on the
                // builder.
                OUTPUTS_DESCRIPTOR.index -> builder.outputs = buildList {
                    deserializer.deserializeList(OUTPUTS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // JSON null elements are consumed and dropped, so [a, null, b] yields
                            // a list of two outputs.
                            val col0 = if (nextHasValue()) {
                                deserializeOutputDocument(deserializer)
                            } else {
                                deserializeNull()
                            }
                            if (col0 != null) add(col0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class AddFlowOutputsOperationDeserializer : HttpDeserialize<AddFlowOutputsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AddFlowOutputsResponse {
        // A failed status never reaches the builder, because throwAddFlowOutputsError cannot
        // return.
        if (!response.status.isSuccess()) {
            throwAddFlowOutputsError(context, response)
        }

        val builder = AddFlowOutputsResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder.
        if (payload != null) {
            deserializeAddFlowOutputsOperationBody(builder, payload)
        }
        return builder.build()
    }
}
