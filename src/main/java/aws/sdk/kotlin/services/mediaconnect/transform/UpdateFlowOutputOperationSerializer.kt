package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateFlowOutputRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class UpdateFlowOutputOperationSerializer : HttpSerialize<UpdateFlowOutputRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateFlowOutputRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            val segments = mutableListOf<String>()

            segments.add("v1")
            segments.add("flows")
                segments.add("${input.flowArn}".encodeLabel())
            segments.add("outputs")
                segments.add("${input.outputArn}".encodeLabel())
            // Yields "/v1/flows/{flowArn}/outputs/{outputArn}". Each ARN is label-encoded so its
            // own characters can't add or split path segments.
            path = segments.joinToString(prefix = "/", separator = "/")
        }

        val payload = serializeUpdateFlowOutputOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already present, and an empty body gets none.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
