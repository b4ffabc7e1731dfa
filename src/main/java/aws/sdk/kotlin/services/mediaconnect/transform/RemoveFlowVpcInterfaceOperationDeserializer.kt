/*
 * Turns the HTTP response of the remove-flow-VPC-interface call into either a
 * RemoveFlowVpcInterfaceResponse or a thrown exception. deserialize checks the status first. A
 * non-success status goes to throwRemoveFlowVpcInterfaceError, which never returns. A success
 * passes the read body to deserializeRemoveFlowVpcInterfaceOperationBody, which fills a shared
 * builder field by field, and deserialize then builds the result from that builder.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.runtime.http.AwsErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowVpcInterfaceResponse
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

public class RemoveFlowVpcInterfaceOperationDeserializer : HttpDeserialize<RemoveFlowVpcInterfaceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowVpcInterfaceResponse {
        // The error path returns Nothing, so reaching the builder below means the status was a
        // success.
        if (!response.status.isSuccess()) {
            throwRemoveFlowVpcInterfaceError(context, response)
        }

        val builder = RemoveFlowVpcInterfaceResponse.Builder()

        // A null body skips parsing and yields a response with every field left unset.
        response.body.readAll()?.let { payload ->
            deserializeRemoveFlowVpcInterfaceOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwRemoveFlowVpcInterfaceError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once and passed on as wrappedResponse, so the per-code deserializers and
    // setAseErrorMetadata all work from the bytes already read.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: AwsErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = MediaConnectException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, errorDetails = null)
        throw e
    }

    // The parsed error code picks a modeled exception deserializer; any other code falls back to a
    // generic MediaConnectException that carries the service's message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> MediaConnectException(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

@Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE")
internal fun deserializeRemoveFlowVpcInterfaceOperationBody(builder: RemoveFlowVpcInterfaceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each descriptor ties a JSON key to a field index inside OBJ_DESCRIPTOR, and
    // findNextFieldIndex reports those indices as it meets the keys.
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val NONDELETEDNETWORKINTERFACEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("nonDeletedNetworkInterfaceIds"))
    val VPCINTERFACENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcInterfaceName"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FLOWARN_DESCRIPTOR)
        field(NONDELETEDNETWORKINTERFACEIDS_DESCRIPTOR)
        field(VPCINTERFACENAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object has no more fields and ends the loop; keys that are
            // not in OBJ_DESCRIPTOR are skipped rather than rejected.
            when (findNextFieldIndex()) {
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                NONDELETEDNETWORKINTERFACEIDS_DESCRIPTOR.index -> builder.nonDeletedNetworkInterfaceIds = deserializer.deserializeList(NONDELETEDNETWORKINTERFACEIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null entries are consumed and then dropped, so the JSON list ["a", null,
                        // "b"] yields a two-element list holding a and b.
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                VPCINTERFACENAME_DESCRIPTOR.index -> builder.vpcInterfaceName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
