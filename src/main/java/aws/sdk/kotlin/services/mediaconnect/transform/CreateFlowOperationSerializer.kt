package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.CreateFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CreateFlowOperationSerializer : HttpSerialize<CreateFlowRequest> {
    /**
     * Sends the request as a POST to /v1/flows with the serialized input as the body.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateFlowRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/v1/flows"
        }
        val payload = serializeCreateFlowOperationBody(context, input)
        body = ByteArrayContent(payload)
        if (body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set and only adds the JSON default.
            headers.setMissing("Content-Type", "application/json")
        }
    }
}
