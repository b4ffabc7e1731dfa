/*
 * Builds the HTTP request for removing a flow output: a DELETE with the flow and output ARNs
 * placed as labels in the URL path and no body.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowOutputRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class RemoveFlowOutputOperationSerializer : HttpSerialize<RemoveFlowOutputRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RemoveFlowOutputRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // Each label is passed through encodeLabel before joining, so flowArn "f1" and
            // outputArn "o1" give the path "/v1/flows/f1/outputs/o1".
            path = listOf(
                "v1",
                "flows",
                "${input.flowArn}".encodeLabel(),
                "outputs",
                "${input.outputArn}".encodeLabel(),
            ).joinToString("/", prefix = "/")
        }
        return builder
    }
}
