/*
 * Builds the HTTP request for the describe-reservation call: a GET with no body whose path carries
 * the reservation ARN as its last segment.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.DescribeReservationRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class DescribeReservationOperationSerializer : HttpSerialize<DescribeReservationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeReservationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            val segments = buildList {
                add("v1")
                add("reservations")
                // encodeLabel percent-encodes the ARN so it stays one path segment rather than
                // being split by characters such as '/'.
                add(input.reservationArn.toString().encodeLabel())
            }
            // For an ARN "abc" the segments join to "/v1/reservations/abc"; the empty postfix
            // leaves no trailing slash.
            path = segments.joinToString(separator = "/", prefix = "/", postfix = "")
        }

        return builder
    }
}
