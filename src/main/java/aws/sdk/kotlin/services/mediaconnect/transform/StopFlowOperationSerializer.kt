/*
 * Builds the HTTP request that stops a flow: a POST with no body, where the flow ARN is placed
 * into the path. The serializer holds no state, and each call returns a new builder.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.StopFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class StopFlowOperationSerializer: HttpSerialize<StopFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StopFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The ARN is label-encoded so that characters reserved in URL paths are escaped rather
            // than changing the route.
            path = "/v1/flows/stop/${input.flowArn.toString().encodeLabel()}"
        }
        
        return builder
    }

}
