package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowSourcesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class AddFlowSourcesOperationSerializer : HttpSerialize<AddFlowSourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AddFlowSourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            path = buildList<String> {
                add("v1")
                add("flows")
                // The ARN is encoded as a single path label so its characters cannot split or
                // alter path segments.
                val flowArnLabel = input.flowArn.toString().let { it.encodeLabel() }
                add(flowArnLabel)
                // Resulting path is /v1/flows/{flowArn}/source.
                add("source")
            }.joinToString(prefix = "/", separator = "/")

        }
        val payload = serializeAddFlowSourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
