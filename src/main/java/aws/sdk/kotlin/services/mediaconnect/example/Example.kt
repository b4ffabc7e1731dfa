/*
 * Builds one CreateFlow request with a single RTP source and a single RTP output, then turns it
 * into an HTTP request through the operation serializer and prints its method, URL, Content-Type
 * header and body. It then passes two hand-made HTTP responses to the operation deserializer. The
 * first is a 201 reply whose flow fields are printed. The second is a 400 reply carrying an
 * error-type header, and the MediaConnectException it raises is caught and printed. All three
 * serializer and deserializer calls share one ExecutionContext.
 */
package aws.sdk.kotlin.services.mediaconnect.example

import aws.sdk.kotlin.services.mediaconnect.model.AddOutputRequest
import aws.sdk.kotlin.services.mediaconnect.model.CreateFlowRequest
import aws.sdk.kotlin.services.mediaconnect.model.MediaConnectException
import aws.sdk.kotlin.services.mediaconnect.model.Protocol
import aws.sdk.kotlin.services.mediaconnect.model.SetSourceRequest
import aws.sdk.kotlin.services.mediaconnect.transform.CreateFlowOperationDeserializer
import aws.sdk.kotlin.services.mediaconnect.transform.CreateFlowOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Builds a CreateFlow request, then reads back a sample reply and a sample error reply. */
suspend fun main() {
    val context = ExecutionContext()
    val request = CreateFlowRequest.Builder().apply {
        name = "news-feed"
        source = SetSourceRequest.Builder().apply {
            name = "camera-1"
            protocol = Protocol.Rtp
            ingestPort = 5000
            whitelistCidr = "10.24.34.0/23"
        }.build()
        outputs = listOf(AddOutputRequest.Builder().apply {
            name = "studio"
            protocol = Protocol.Rtp
            destination = "198.51.100.11"
            port = 5010
        }.build())
    }.build()

    val http = CreateFlowOperationSerializer().serialize(context, request)
    println("${http.method} ${http.url}")
    println("Content-Type: ${http.headers["Content-Type"]}")
    // The !! throws a NullPointerException if readAll yields null for the body, instead of
    // printing "null".
    println(http.body.readAll()!!.decodeToString())

    // trimMargin strips each line's leading blanks and its | margin. The string keeps its line
    // breaks, but they fall between JSON tokens.
    val reply = """{"flow":{"flowArn":"arn:example:flows:eu-1:111122223333:flow:1-abc:news-feed",
        |"name":"news-feed","status":"STANDBY","source":{"name":"camera-1","ingestPort":5000},
        |"outputs":[{"name":"studio","port":5010}]}}""".trimMargin()
    // The !! throws if the parsed reply carries no flow object.
    val flow = CreateFlowOperationDeserializer().deserialize(context, response(201, "Created", Headers(), reply)).flow!!
    // A missing status or outputs list prints as null through the safe calls. Here the outputs
    // part prints as [studio].
    println("flow ${flow.flowArn}: name ${flow.name}, status ${flow.status?.value}, source ${flow.source?.name}, outputs ${flow.outputs?.map { it.name }}")

    val errorHeaders = Headers().apply { set("X-Amzn-ErrorType", "BadRequestException") }
    // Only MediaConnectException and its subclasses are caught. If deserialize returns normally
    // for this 400 reply, nothing is printed.
    try {
        CreateFlowOperationDeserializer().deserialize(context, response(400, "Bad Request", errorHeaders, """{"message":"Flow name is taken."}"""))
    } catch (e: MediaConnectException) {
        println("${e::class.simpleName}: ${e.message} (error code ${e.errorCode})")
    }
}

/**
 * String.toByteArray encodes as UTF-8, and each call builds a fresh response, so the two
 * deserialize calls never share a body.
 */
private fun response(status: Int, description: String, headers: Headers, body: String) =
    HttpResponse(HttpStatusCode(status, description), headers, ByteArrayContent(body.toByteArray()))
