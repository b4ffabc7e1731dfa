/*
 * Checks how operation deserializers turn error replies into exceptions. operations pairs each
 * deserializer with the codes it must map, built from common by adding or removing entries. fail
 * runs one reply and returns the MediaConnectException it must throw. The tests cover where the
 * code is taken from (header, then body code, then __type), the fallback to the base exception for
 * unknown codes and unparsable bodies, and what an empty body keeps.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.*
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class ErrorReplyTest {
    private val common = mapOf(
        "BadRequestException" to BadRequestException::class,
        "ForbiddenException" to ForbiddenException::class,
        "InternalServerErrorException" to InternalServerErrorException::class,
        "NotFoundException" to NotFoundException::class,
        "ServiceUnavailableException" to ServiceUnavailableException::class,
        "TooManyRequestsException" to TooManyRequestsException::class,
    )

    /**
     * common - "NotFoundException" drops that key before the operation's own code is added.
     * CreateFlow is therefore checked against five shared codes plus CreateFlow420Exception, and
     * DescribeReservation against five shared codes.
     */
    private val operations: List<Pair<HttpDeserialize<*>, Map<String, KClass<out MediaConnectException>>>> = listOf(
        AddFlowOutputsOperationDeserializer() to common + ("AddFlowOutputs420Exception" to AddFlowOutputs420Exception::class),
        AddFlowSourcesOperationDeserializer() to common,
        CreateFlowOperationDeserializer() to common - "NotFoundException" + ("CreateFlow420Exception" to CreateFlow420Exception::class),
        DeleteFlowOperationDeserializer() to common,
        DescribeFlowOperationDeserializer() to common,
        DescribeReservationOperationDeserializer() to common - "ForbiddenException",
        PurchaseOfferingOperationDeserializer() to common,
        RemoveFlowOutputOperationDeserializer() to common,
        RemoveFlowSourceOperationDeserializer() to common,
        RemoveFlowVpcInterfaceOperationDeserializer() to common,
        StartFlowOperationDeserializer() to common,
        StopFlowOperationDeserializer() to common,
        TagResourceOperationDeserializer() to common,
        UpdateFlowOutputOperationDeserializer() to common,
    )

    /**
     * assertFailsWith returns the thrown exception so callers can inspect its fields. A reply that
     * does not throw fails the test.
     */
    private fun fail(deserializer: HttpDeserialize<*>, status: Int, body: String?, vararg headers: Pair<String, String>) = runBlocking {
        assertFailsWith<MediaConnectException> { deserializer.deserialize(context, reply(status, body, *headers)) }
    }

    @Test
    fun eachModelledCodeGivesItsException() {
        for ((deserializer, codes) in operations) {
            for ((code, type) in codes) {
                // Each code is sent with status 400 and a request id header. The exception must
                // carry the matching class, code, message, request id and status from that reply.
                val e = fail(deserializer, 400, """{"message":"failed: $code"}""", "X-Amzn-ErrorType" to code, "X-Amzn-RequestId" to "req-1")
                val where = "${deserializer::class.simpleName} $code"
                assertEquals(type, e::class, where)
                assertEquals("failed: $code", e.message, where)
                assertEquals(code, e.errorCode, where)
                assertEquals("failed: $code", e.errorMessage, where)
                assertEquals("req-1", e.requestId, where)
                assertEquals(400, e.statusCode, where)
            }
        }
    }

    @Test
    fun unknownCodeGivesTheServiceException() {
        // ConflictException appears in no map above, so the base exception type is expected, still
        // carrying the code, the message and status 409.
        val e = fail(StartFlowOperationDeserializer(), 409, """{"message":"flow is busy"}""", "X-Amzn-ErrorType" to "ConflictException")
        assertEquals(MediaConnectException::class, e::class)
        assertEquals("flow is busy", e.message)
        assertEquals("ConflictException", e.errorCode)
        assertEquals(409, e.statusCode)
    }

    @Test
    fun bodyThatIsNotJsonCannotBeParsed() {
        // HTML cannot be read as JSON, so the result is the base exception with a parse message
        // and a cause. errorCode stays null, but requestId and status still come from the reply.
        val e = fail(DeleteFlowOperationDeserializer(), 502, "<html>Bad Gateway</html>", "X-Amzn-RequestId" to "req-2")
        assertEquals(MediaConnectException::class, e::class)
        assertEquals("Failed to parse response as 'restJson1' error", e.message)
        assertNotNull(e.cause)
        assertNull(e.errorCode)
        assertEquals("req-2", e.requestId)
        assertEquals(502, e.statusCode)
    }

    @Test
    fun emptyBodyTakesItsCodeFromTheHeader() {
        // With an empty body the type still comes from the header, and message stays null.
        val e = fail(UpdateFlowOutputOperationDeserializer(), 503, "", "X-Amzn-ErrorType" to "ServiceUnavailableException")
        assertEquals(ServiceUnavailableException::class, e::class)
        assertNull(e.message)
        assertEquals(503, e.statusCode)
    }

    @Test
    fun codeComesFromHeaderThenBody() {
        val deserializer = RemoveFlowSourceOperationDeserializer()
        // The header wins over the body's code. The header text from the colon on is dropped,
        // leaving "ForbiddenException".
        val fromHeader = fail(deserializer, 403, """{"code":"BadRequestException","message":"no"}""",
            "X-Amzn-ErrorType" to "ForbiddenException:http://internal.example/")
        assertEquals(ForbiddenException::class, fromHeader::class)
        assertEquals("ForbiddenException", fromHeader.errorCode)

        val fromCode = fail(deserializer, 404, """{"code":"NotFoundException","message":"gone"}""")
        assertEquals(NotFoundException::class, fromCode::class)
        assertEquals("gone", fromCode.message)

        // With no header and no code key, __type is read and its part up to "#" is dropped, giving
        // "TooManyRequestsException".
        val fromType = fail(deserializer, 429, """{"__type":"example.flows#TooManyRequestsException","message":"slow down"}""")
        assertEquals(TooManyRequestsException::class, fromType::class)
        assertEquals("TooManyRequestsException", fromType.errorCode)
    }
}
