/*
 * Checks JSON rules end to end through the operation serializers and deserializers. Replies go in
 * as status and body text, and requests are checked for method, path and body. Each test pins one
 * rule: nulls in lists are dropped, unknown or null-valued keys are skipped, absent bodies leave
 * members unset, unrecognised enum strings stay unset, unset members are omitted, empty lists are
 * written, and empty tag keys add no query.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.*
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DocumentRulesTest {
    @Test
    fun nullListElementsAreDropped() = runBlocking {
        // Nulls are dropped at two depths: in the top-level outputs list and in the
        // destinationConfigurations list inside a nested media stream configuration.
        val outputs = AddFlowOutputsOperationDeserializer().deserialize(context, reply(201,
            """{"outputs":[null,{"name":"a","mediaStreamOutputConfigurations":[{"destinationConfigurations":[null,{"destinationPort":1}]}]},null]}""",
        )).outputs!!
        assertEquals(listOf("a"), outputs.map { it.name })
        assertEquals(listOf(1), outputs.single().mediaStreamOutputConfigurations!!.single().destinationConfigurations!!.map { it.destinationPort })

        val sources = AddFlowSourcesOperationDeserializer().deserialize(context, reply(201, """{"sources":[{"name":"s"},null]}""")).sources!!
        assertEquals(listOf("s"), sources.map { it.name })

        // The string list ["eni-1",null,"eni-2"] shows the rule also holds for lists of plain
        // strings, not only lists of objects.
        val ids = RemoveFlowVpcInterfaceOperationDeserializer().deserialize(context, reply(200,
            """{"nonDeletedNetworkInterfaceIds":["eni-1",null,"eni-2"]}""")).nonDeletedNetworkInterfaceIds
        assertEquals(listOf("eni-1", "eni-2"), ids)

        val flow = DescribeFlowOperationDeserializer().deserialize(context, reply(200,
            """{"flow":{"entitlements":[null,{"subscribers":[null,"111122223333"]}],"sources":[null]}}""")).flow!!
        assertEquals(listOf("111122223333"), flow.entitlements!!.single().subscribers)
        // A list holding only null gives an empty list, not null, so callers can tell an empty
        // array from an absent key.
        assertEquals(emptyList(), flow.sources)
    }

    @Test
    fun unknownAndNullValuedKeysAreSkipped() = runBlocking {
        // Unknown keys are skipped even when their values are nested arrays and objects.
        // "flowArn":null leaves flowArn unset while the later status key is still read.
        val response = StartFlowOperationDeserializer().deserialize(context, reply(202,
            """{"extra":{"nested":[1,{"deep":null}]},"flowArn":null,"status":"ACTIVE","more":true}"""))
        assertNull(response.flowArn)
        assertEquals(Status.Active, response.status)

        // Unknown keys are also skipped inside nested objects, and the trailing top-level "tail"
        // object does not disturb the flow already read.
        val flow = CreateFlowOperationDeserializer().deserialize(context, reply(201,
            """{"flow":{"source":{"unknown":[{"a":1}],"name":"camera","transport":{"protocol":null,"streamId":"s"}},"name":"news"},"tail":{}}""")).flow!!
        assertEquals("news", flow.name)
        assertEquals("camera", flow.source?.name)
        assertEquals("s", flow.source?.transport?.streamId)
        assertNull(flow.source?.transport?.protocol)
    }

    @Test
    fun replyWithoutBodyLeavesMembersUnset() = runBlocking {
        // Both an absent body and an empty string must give a response with flowArn and status
        // null rather than a failure.
        for (body in listOf(null, "")) {
            val response = DeleteFlowOperationDeserializer().deserialize(context, reply(202, body))
            assertNull(response.flowArn)
            assertNull(response.status)
        }
    }

    @Test
    fun unknownEnumValueIsLeftUnset() = runBlocking {
        val flow = DescribeFlowOperationDeserializer().deserialize(context, reply(200,
            """{"flow":{"status":"RECOVERING","source":{"transport":{"protocol":"srt-caller","streamId":"s"}},"name":"news"}}""")).flow!!
        assertEquals("news", flow.name)
        // status "RECOVERING" and protocol "srt-caller" are treated as unrecognised, yet name and
        // streamId around them are still read.
        assertNull(flow.status)
        assertNull(flow.source?.transport?.protocol)
        assertEquals("s", flow.source?.transport?.streamId)
    }

    @Test
    fun unsetMembersAreLeftOut() = runBlocking {
        val createFlow = CreateFlowRequest.Builder().apply {
            name = "news"
            source = SetSourceRequest.Builder().apply { name = "camera" }.build()
        }.build()
        assertRequest(CreateFlowOperationSerializer().serialize(context, createFlow), HttpMethod.POST, "/v1/flows",
            """{"name":"news","source":{"name":"camera"}}""")

        val updateFlow = UpdateFlowRequest.Builder().apply { flowArn = FLOW_ARN }.build()
        // flowArn goes only into the path, so an UpdateFlowRequest with nothing else set still
        // sends the body {}.
        assertRequest(UpdateFlowOperationSerializer().serialize(context, updateFlow), HttpMethod.PATCH, "/v1/flows/$ENCODED_FLOW_ARN", "{}")
    }

    @Test
    fun emptyListIsWritten() = runBlocking {
        // An empty list is written as [], unlike a null list, which is left out. The same holds
        // for a list inside a nested element.
        val request = AddFlowOutputsRequest.Builder().apply { flowArn = FLOW_ARN; outputs = emptyList() }.build()
        assertRequest(AddFlowOutputsOperationSerializer().serialize(context, request), HttpMethod.POST,
            "/v1/flows/$ENCODED_FLOW_ARN/outputs", """{"outputs":[]}""")

        val vpcInterfaces = AddFlowVpcInterfacesRequest.Builder().apply {
            flowArn = FLOW_ARN
            vpcInterfaces = listOf(VpcInterfaceRequest.Builder().apply { securityGroupIds = emptyList() }.build())
        }.build()
        assertRequest(AddFlowVpcInterfacesOperationSerializer().serialize(context, vpcInterfaces), HttpMethod.POST,
            "/v1/flows/$ENCODED_FLOW_ARN/vpcInterfaces", """{"vpcInterfaces":[{"securityGroupIds":[]}]}""")
    }

    @Test
    fun noQueryParameterWithoutTagKeys() = runBlocking {
        // An empty tagKeys list and a null one must give the same DELETE with no body and only the
        // path.
        for (keys in listOf(emptyList<String>(), null)) {
            val request = UntagResourceRequest.Builder().apply { resourceArn = FLOW_ARN; tagKeys = keys }.build()
            assertRequest(UntagResourceOperationSerializer().serialize(context, request), HttpMethod.DELETE, "/tags/$ENCODED_FLOW_ARN", null)
        }
    }
}
