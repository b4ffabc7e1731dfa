/*
 * Turns the HTTP response of the AddFlowSources call into either an AddFlowSourcesResponse or a
 * thrown MediaConnectException. On a success status the body is read and its JSON fields are
 * copied into a response builder. Otherwise the error path reads the body, parses a restJson1
 * error code and message, and picks a matching exception deserializer. Error metadata from the
 * wrapped response is attached to each exception it throws itself.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.AddFlowSourcesResponse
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

internal class AddFlowSourcesOperationDeserializer : HttpDeserialize<AddFlowSourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AddFlowSourcesResponse {
        // A non-success status never reaches the builder, because throwAddFlowSourcesError returns
        // Nothing and so always throws.
        if (!response.status.isSuccess()) {
            throwAddFlowSourcesError(context, response)
        }
        val builder = AddFlowSourcesResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves the builder untouched, so build() yields a response with no fields
        // set.
        if (payload != null) {
            deserializeAddFlowSourcesOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwAddFlowSourcesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has consumed the body stream, so later deserializers and the metadata step get a
    // response rebuilt around the same bytes.
    val wrappedResponse = response.withPayload(payload)
    // If the body can't be parsed as a restJson1 error, a generic exception is thrown without
    // parsed details, keeping the parse failure as its cause.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(ex: Exception) {
        val e = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Codes other than these six give null, which falls back to a plain MediaConnectException
    // carrying the parsed message.
    val deserializer: HttpDeserialize<*>? = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer()
        "BadRequestException" -> BadRequestExceptionDeserializer()
        "ForbiddenException" -> ForbiddenExceptionDeserializer()
        "NotFoundException" -> NotFoundExceptionDeserializer()
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer()
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer()
        else -> null
    }

    // The cast expects each listed deserializer to return a MediaConnectException subtype.
    val e = (deserializer?.deserialize(context, wrappedResponse) ?: MediaConnectException(errorDetails.message)) as MediaConnectException
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeAddFlowSourcesOperationBody(builder: AddFlowSourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call, and findNextFieldIndex reports their index values when
    // it meets the matching JSON keys.
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val SOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("sources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(SOURCES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Keys are read until the object ends (null), and unknown keys are skipped so that
            // extra fields don't fail the parse.
            when(findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                SOURCES_DESCRIPTOR.index -> builder.sources = deserializer.deserializeList(SOURCES_DESCRIPTOR) {
                    buildList {
                        while (hasNextElement()) {
                            // Null entries are consumed and dropped, so a sources array of [a,
                            // null, b] yields a two-element list.
                            val el0 = if (nextHasValue()) {
                                 deserializeSourceDocument(deserializer)
                                } else { deserializeNull(); null }
                            if (el0 != null) add(el0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
