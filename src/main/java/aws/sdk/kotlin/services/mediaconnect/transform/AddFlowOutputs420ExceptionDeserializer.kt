/*
 * Builds an AddFlowOutputs420Exception from an HTTP error response in two stages: deserialize
 * reads the body bytes, then a private helper parses them as JSON into the exception's builder.
 * The ExecutionContext argument goes unused.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowOutputs420Exception
import aws.smithy.kotlin.runtime.client.ExecutionContext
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
 * Turns an error response body into an AddFlowOutputs420Exception. Only the message field is read
 * from it.
 */
class AddFlowOutputs420ExceptionDeserializer : HttpDeserialize<AddFlowOutputs420Exception> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AddFlowOutputs420Exception {
        val builder = AddFlowOutputs420Exception.Builder()
        // A null body skips parsing, so the exception is built with message null; readAll takes
        // the whole body before any parsing starts.
        response.body.readAll()?.let { deserializeAddFlowOutputs420ExceptionError(builder, it) }
        return builder.build()
    }
}

private fun deserializeAddFlowOutputs420ExceptionError(builder: AddFlowOutputs420Exception.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each pass asks for the next known field; null ends the loop, and unknown keys are
            // skipped. For {"message":"x","code":5}, message becomes "x" and code is passed over.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
