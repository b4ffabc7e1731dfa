/*
 * Builds the HTTP request for an UntagResourceRequest: a DELETE whose path names the resource by
 * ARN under tags, with the tag keys to remove carried in the query string and no body set.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.parameters
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class UntagResourceOperationSerializer : HttpSerialize<UntagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            val segments = buildList {
                add("tags")
                add("${input.resourceArn}".encodeLabel())
            }
            // The segments are joined with a leading slash, giving /tags/ followed by the ARN as
            // run through encodeLabel.
            path = segments.joinToString(prefix = "/", separator = "/")
            parameters {
                // A null or empty key list adds no tagKeys parameter; otherwise every key is
                // appended under the same name, so keys a and b give tagKeys=a and tagKeys=b.
                if (input.tagKeys != null && input.tagKeys?.isEmpty() != true) {
                    appendAll("tagKeys", input.tagKeys)
                }
            }
        }
        return builder
    }
}
