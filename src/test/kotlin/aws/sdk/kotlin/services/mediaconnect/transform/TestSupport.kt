/*
 * Provides shared fixtures for the serializer and deserializer tests: one execution context, a
 * flow ARN with its percent-encoded path form, a builder for canned HTTP replies, and a checker
 * for built requests.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlin.test.assertEquals

val context = ExecutionContext()

const val FLOW_ARN = "arn:example:flows:eu-1:111122223333:flow:1-abc:news"
/**
 * Each of the seven colons in FLOW_ARN becomes %3A; letters, digits and hyphens stay unchanged.
 */
const val ENCODED_FLOW_ARN = "arn%3Aexample%3Aflows%3Aeu-1%3A111122223333%3Aflow%3A1-abc%3Anews"

/**
 * A null body becomes HttpBody.Empty; otherwise the body is the string's UTF-8 bytes. The reason
 * phrase is "status" followed by the code.
 */
fun reply(status: Int, body: String?, vararg headers: Pair<String, String>) = HttpResponse(
    HttpStatusCode(status, "status $status"),
    Headers().apply { headers.forEach { set(it.first, it.second) } },
    body?.let { ByteArrayContent(it.toByteArray()) } ?: HttpBody.Empty,
)

/** Checks method, path with query, and body; a request with a body must say it is JSON. */
fun assertRequest(request: HttpRequestBuilder, method: HttpMethod, url: String, body: String?) {
    assertEquals(method, request.method)
    assertEquals(url, request.url.toString())
    assertEquals(body, request.body.readAll()?.decodeToString())
    // A null expected body also requires that no Content-Type header is present.
    assertEquals(if (body == null) null else "application/json", request.headers["Content-Type"])
}
