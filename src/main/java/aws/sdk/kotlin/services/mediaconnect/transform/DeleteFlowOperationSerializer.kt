/*
 * Builds the HTTP request for deleting a flow: a DELETE with no body, whose path carries the flow
 * ARN as its only variable part.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.DeleteFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

public class DeleteFlowOperationSerializer : HttpSerialize<DeleteFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // The ARN is label-encoded before joining, so flowArn "f1" gives the path
            // "/v1/flows/f1".
            path = listOf("v1", "flows", input.flowArn.toString().encodeLabel()).joinToString(separator = "/", prefix = "/")
        }

        return builder
    }
}
