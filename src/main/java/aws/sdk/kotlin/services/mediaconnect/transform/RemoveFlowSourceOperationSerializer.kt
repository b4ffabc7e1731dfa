/*
 * Builds the DELETE request that removes a source from a flow. Both identifiers go into the URL
 * path, and no body is set.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowSourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

public class RemoveFlowSourceOperationSerializer : HttpSerialize<RemoveFlowSourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RemoveFlowSourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.DELETE
        builder.url {
            // Each ARN is label-encoded before joining, so a '/' inside an ARN cannot split it
            // into extra path segments.
            val pathSegments = listOf(
                "v1",
                "flows",
                "${input.flowArn}".encodeLabel(),
                "source",
                "${input.sourceArn}".encodeLabel(),
            )
            // Example: flowArn f and sourceArn s give /v1/flows/f/source/s.
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        return builder
    }
}
