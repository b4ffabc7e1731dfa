/*
 * Builds the HTTP request that removes a VPC interface from a flow. The method is DELETE and both
 * identifiers go into the URL path; no body, headers or query are set here.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowVpcInterfaceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

public class RemoveFlowVpcInterfaceOperationSerializer : HttpSerialize<RemoveFlowVpcInterfaceRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: RemoveFlowVpcInterfaceRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // With flowArn f and vpcInterfaceName n, the path becomes /v1/flows/f/vpcInterfaces/n.
            // encodeLabel escapes each identifier so that its characters stay within a single path
            // segment.
            path = listOf(
                "v1",
                "flows",
                input.flowArn.toString().encodeLabel(),
                "vpcInterfaces",
                input.vpcInterfaceName.toString().encodeLabel(),
            ).joinToString(
                prefix = "/",
                separator = "/",
            )
        }
        return builder
    }
}
