/*
 * Builds the HTTP request for StartFlow. It is a POST whose path is made of three fixed segments
 * followed by the flow ARN, which is encoded as a path label, and no body or headers are set here.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.StartFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class StartFlowOperationSerializer : HttpSerialize<StartFlowRequest> {
    @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "REDUNDANT_ELSE_IN_WHEN", "DEPRECATION")
    override suspend fun serialize(context: ExecutionContext, input: StartFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Only the ARN segment goes through encodeLabel; the fixed segments are used as
            // written.
            val pathSegments = listOf(
                "v1",
                "flows",
                "start",
                "${input.flowArn}".encodeLabel(),
            )
            // Because of the "/" prefix the path gets a leading slash, so an ARN of abc gives
            // /v1/flows/start/abc.
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        return builder
    }
}
