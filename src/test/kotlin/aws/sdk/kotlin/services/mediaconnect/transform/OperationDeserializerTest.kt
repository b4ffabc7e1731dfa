/*
 * Feeds fixed JSON replies through each operation's response deserializer and checks every parsed
 * member against the literal it came from. JSON fragments for encryption, transport, output,
 * source and reservation are each paired with an assert helper that checks the same values. The
 * fragments are spliced into larger bodies by string templates, so one helper covers a shape
 * wherever it nests. Each test builds an HttpResponse with reply, passes it with the shared
 * context to a newly made deserializer, and walks the typed result. Nested lists carry one element
 * each, so single() picks it and also fails if parsing yields none or extra entries.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.*
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull

class OperationDeserializerTest {
    /**
     * Sets all nine Encryption members, each to a distinct string, so a member read from the wrong
     * JSON key shows up as a mismatch. The enum members arrive as the wire strings "aes192" and
     * "srt-password" and must come back as Aes192 and SrtPassword.
     */
    private val encryptionJson = """{"algorithm":"aes192","constantInitializationVector":"iv","deviceId":"device","keyType":"srt-password",""" +
        """"region":"eu-1","resourceId":"resource","roleArn":"role","secretArn":"secret","url":"https://keys.example/1"}"""

    /**
     * Takes a nullable value because callers pass optional members. assertNotNull fails on null
     * and smart-casts the parameter, so the following lines read members without safe calls.
     * Output encryption, source decryption and entitlement encryption all parse encryptionJson and
     * are checked here.
     */
    private fun assertEncryption(encryption: Encryption?) {
        assertNotNull(encryption)
        assertEquals(Algorithm.Aes192, encryption.algorithm)
        assertEquals("iv", encryption.constantInitializationVector)
        assertEquals("device", encryption.deviceId)
        assertEquals(KeyType.SrtPassword, encryption.keyType)
        assertEquals("eu-1", encryption.region)
        assertEquals("resource", encryption.resourceId)
        assertEquals("role", encryption.roleArn)
        assertEquals("secret", encryption.secretArn)
        assertEquals("https://keys.example/1", encryption.url)
    }

    /**
     * The integer members range from 50 up to 80000000 for maxBitrate, so each numeric key is
     * checked against its own value. This fragment is spliced into both outputJson and sourceJson.
     */
    private val transportJson = """{"cidrAllowList":["10.0.0.0/16"],"maxBitrate":80000000,"maxLatency":2000,"maxSyncBuffer":200,""" +
        """"minLatency":100,"protocol":"rist","remoteId":"remote","senderControlPort":5011,"senderIpAddress":"203.0.113.5",""" +
        """"smoothingLatency":50,"streamId":"stream"}"""

    private fun assertTransport(transport: Transport?) {
        assertNotNull(transport)
        assertEquals(listOf("10.0.0.0/16"), transport.cidrAllowList)
        assertEquals(80000000, transport.maxBitrate)
        assertEquals(2000, transport.maxLatency)
        assertEquals(200, transport.maxSyncBuffer)
        assertEquals(100, transport.minLatency)
        assertEquals(Protocol.Rist, transport.protocol)
        assertEquals("remote", transport.remoteId)
        assertEquals(5011, transport.senderControlPort)
        assertEquals("203.0.113.5", transport.senderIpAddress)
        assertEquals(50, transport.smoothingLatency)
        assertEquals("stream", transport.streamId)
    }

    /**
     * Embeds encryptionJson and transportJson by template, so the output reply nests both shapes.
     * encodingParameters carries a fractional compressionFactor of 3.5, which exercises decimal
     * parsing.
     */
    private val outputJson = """{"description":"studio feed","destination":"198.51.100.11","encryption":$encryptionJson,""" +
        """"mediaStreamOutputConfigurations":[{"destinationConfigurations":[{"destinationIp":"198.51.100.12","destinationPort":5020,""" +
        """"interface":{"name":"eni-1"},"outboundIp":"192.0.2.1"}],"encodingName":"jxsv","encodingParameters":""" +
        """{"compressionFactor":3.5,"encoderProfile":"high"},"mediaStreamName":"video"}],"name":"studio","outputArn":"arn:out/1",""" +
        """"port":5010,"transport":$transportJson}"""

    private fun assertOutput(output: Output) {
        assertEquals("studio feed", output.description)
        assertEquals("198.51.100.11", output.destination)
        assertEncryption(output.encryption)
        // !! fails the test if the list is absent, and single() fails if it has zero or several
        // entries, so both the nesting and the count are checked.
        val configuration = output.mediaStreamOutputConfigurations!!.single()
        val destination = configuration.destinationConfigurations!!.single()
        assertEquals("198.51.100.12", destination.destinationIp)
        assertEquals(5020, destination.destinationPort)
        // interface is a Kotlin keyword, so the member needs backticks; the JSON key is the plain
        // "interface".
        assertEquals("eni-1", destination.`interface`?.name)
        assertEquals("192.0.2.1", destination.outboundIp)
        assertEquals(EncodingName.Jxsv, configuration.encodingName)
        assertEquals(3.5, configuration.encodingParameters?.compressionFactor)
        assertEquals(EncoderProfile.High, configuration.encodingParameters?.encoderProfile)
        assertEquals("video", configuration.mediaStreamName)
        assertEquals("studio", output.name)
        assertEquals("arn:out/1", output.outputArn)
        assertEquals(5010, output.port)
        assertTransport(output.transport)
    }

    /**
     * Places encryptionJson under the key "decryption", so the same Encryption shape is parsed
     * from a differently named member.
     */
    private val sourceJson = """{"dataTransferSubscriberFeePercent":10,"decryption":$encryptionJson,"description":"camera",""" +
        """"entitlementArn":"arn:ent/1","ingestIp":"203.0.113.9","ingestPort":5000,"mediaStreamSourceConfigurations":""" +
        """[{"encodingName":"raw","mediaStreamName":"video"}],"name":"camera-1","senderControlPort":5001,"senderIpAddress":"203.0.113.5",""" +
        """"sourceArn":"arn:src/1","transport":$transportJson,"vpcInterfaceName":"vpc-a","whitelistCidr":"10.24.34.0/23"}"""

    private fun assertSource(source: Source?) {
        assertNotNull(source)
        assertEquals(10, source.dataTransferSubscriberFeePercent)
        assertEncryption(source.decryption)
        assertEquals("camera", source.description)
        assertEquals("arn:ent/1", source.entitlementArn)
        assertEquals("203.0.113.9", source.ingestIp)
        assertEquals(5000, source.ingestPort)
        // Each of these two lines calls single() separately, and each fails unless the list holds
        // exactly one entry. The wire string "raw" maps to EncodingName.Raw.
        assertEquals(EncodingName.Raw, source.mediaStreamSourceConfigurations!!.single().encodingName)
        assertEquals("video", source.mediaStreamSourceConfigurations!!.single().mediaStreamName)
        assertEquals("camera-1", source.name)
        assertEquals(5001, source.senderControlPort)
        assertEquals("203.0.113.5", source.senderIpAddress)
        assertEquals("arn:src/1", source.sourceArn)
        assertTransport(source.transport)
        assertEquals("vpc-a", source.vpcInterfaceName)
        assertEquals("10.24.34.0/23", source.whitelistCidr)
    }

    /**
     * The reservation sits under a "reservation" key, so each deserializer must unwrap that
     * member. The same body is fed to two different operations.
     */
    private val reservationJson =
        """{"reservation":{"offeringArn":"arn:o/1","reservationArn":"arn:r/1","reservationName":"year","start":"2027-01-01T00:00:00Z"}}"""

    private fun assertReservation(reservation: Reservation?) {
        assertNotNull(reservation)
        assertEquals("arn:o/1", reservation.offeringArn)
        assertEquals("arn:r/1", reservation.reservationArn)
        assertEquals("year", reservation.reservationName)
        assertEquals("2027-01-01T00:00:00Z", reservation.start)
    }

    @Test
    fun addFlowOutputs() = runBlocking {
        // The body wraps one outputJson in the outputs array, and assertOutput checks the whole
        // nested output, including its encryption and transport.
        val response = AddFlowOutputsOperationDeserializer().deserialize(context, reply(201, """{"flowArn":"$FLOW_ARN","outputs":[$outputJson]}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertOutput(response.outputs!!.single())
    }

    @Test
    fun addFlowSources() = runBlocking {
        // sources holds one sourceJson, so transport and decryption are parsed one level deeper
        // inside the list.
        val response = AddFlowSourcesOperationDeserializer().deserialize(context, reply(201, """{"flowArn":"$FLOW_ARN","sources":[$sourceJson]}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertSource(response.sources!!.single())
    }

    @Test
    fun createFlow() = runBlocking {
        // This is the largest body. The flow object nests entitlements, mediaStreams, outputs, a
        // single source, a failover config and a sources list. source and sources reuse the same
        // sourceJson, so both paths go through assertSource.
        val body = """{"flow":{"description":"news","entitlements":[{"dataTransferSubscriberFeePercent":5,"description":"partner",""" +
            """"encryption":$encryptionJson,"entitlementArn":"arn:ent/1","entitlementStatus":"DISABLED","name":"partner",""" +
            """"subscribers":["111122223333"]}],"flowArn":"$FLOW_ARN","mediaStreams":[{"attributes":{"fmtp":{"channelOrder":"SMPTE2110.(ST)",""" +
            """"colorimetry":"BT2100","exactFramerate":"60000/1001","par":"1:1","range":"NARROW","scanMode":"interlace","tcs":"ST428-1"},""" +
            """"lang":"en"},"clockRate":90000,"description":"main video","fmt":96,"mediaStreamId":1,"mediaStreamName":"video",""" +
            """"mediaStreamType":"video","videoFormat":"1080p"}],"name":"news","outputs":[$outputJson],"source":$sourceJson,""" +
            """"sourceFailoverConfig":{"failoverMode":"MERGE","recoveryWindow":200,"sourcePriority":{"primarySource":"camera-1"},""" +
            """"state":"ENABLED"},"sources":[$sourceJson],"status":"ACTIVE"}}"""
        // The response wraps the flow under a "flow" key. .flow unwraps it and may be null, which
        // assertNotNull then rejects.
        val flow = CreateFlowOperationDeserializer().deserialize(context, reply(201, body)).flow
        assertNotNull(flow)
        assertEquals("news", flow.description)
        val entitlement = flow.entitlements!!.single()
        assertEquals(5, entitlement.dataTransferSubscriberFeePercent)
        assertEquals("partner", entitlement.description)
        assertEncryption(entitlement.encryption)
        assertEquals("arn:ent/1", entitlement.entitlementArn)
        // The wire value "DISABLED" is upper case, while other enums in this body use lower-case
        // or mixed forms, so each enum is parsed against its own wire strings.
        assertEquals(EntitlementStatus.Disabled, entitlement.entitlementStatus)
        assertEquals("partner", entitlement.name)
        assertEquals(listOf("111122223333"), entitlement.subscribers)
        assertEquals(FLOW_ARN, flow.flowArn)
        val stream = flow.mediaStreams!!.single()
        val fmtp = stream.attributes?.fmtp
        assertNotNull(fmtp)
        // channelOrder, exactFramerate and par are plain strings, so parentheses, slashes and
        // colons must come back verbatim.
        assertEquals("SMPTE2110.(ST)", fmtp.channelOrder)
        assertEquals(Colorimetry.Bt2100, fmtp.colorimetry)
        assertEquals("60000/1001", fmtp.exactFramerate)
        assertEquals("1:1", fmtp.par)
        assertEquals(Range.Narrow, fmtp.range)
        assertEquals(ScanMode.Interlace, fmtp.scanMode)
        // The wire value "ST428-1" maps to St4281; the hyphen does not appear in the constant
        // name.
        assertEquals(Tcs.St4281, fmtp.tcs)
        assertEquals("en", stream.attributes?.lang)
        assertEquals(90000, stream.clockRate)
        assertEquals("main video", stream.description)
        assertEquals(96, stream.fmt)
        assertEquals(1, stream.mediaStreamId)
        assertEquals("video", stream.mediaStreamName)
        assertEquals(MediaStreamType.Video, stream.mediaStreamType)
        assertEquals("1080p", stream.videoFormat)
        assertEquals("news", flow.name)
        // Flow outputs reuse outputJson, so the same helper checks them here as in addFlowOutputs.
        assertOutput(flow.outputs!!.single())
        assertSource(flow.source)
        val failover = flow.sourceFailoverConfig
        assertNotNull(failover)
        assertEquals(FailoverMode.Merge, failover.failoverMode)
        assertEquals(200, failover.recoveryWindow)
        assertEquals("camera-1", failover.sourcePriority?.primarySource)
        assertEquals(State.Enabled, failover.state)
        assertSource(flow.sources!!.single())
        assertEquals(Status.Active, flow.status)
    }

    @Test
    fun deleteFlow() = runBlocking {
        val response = DeleteFlowOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","status":"DELETING"}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals(Status.Deleting, response.status)
    }

    @Test
    fun describeFlow() = runBlocking {
        // The flow holds only flowArn and status, so the parse must succeed with every other flow
        // member missing.
        val response = DescribeFlowOperationDeserializer().deserialize(context, reply(200, """{"flow":{"flowArn":"$FLOW_ARN","status":"STANDBY"}}"""))
        assertEquals(FLOW_ARN, response.flow?.flowArn)
        assertEquals(Status.Standby, response.flow?.status)
    }

    @Test
    fun describeReservation() = runBlocking {
        // Describe and purchase share reservationJson and assertReservation, which checks that
        // both deserializers map the same Reservation shape.
        assertReservation(DescribeReservationOperationDeserializer().deserialize(context, reply(200, reservationJson)).reservation)
    }

    @Test
    fun purchaseOffering() = runBlocking {
        assertReservation(PurchaseOfferingOperationDeserializer().deserialize(context, reply(201, reservationJson)).reservation)
    }

    @Test
    fun removeFlowOutput() = runBlocking {
        val response = RemoveFlowOutputOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","outputArn":"arn:out/1"}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals("arn:out/1", response.outputArn)
    }

    @Test
    fun removeFlowSource() = runBlocking {
        val response = RemoveFlowSourceOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","sourceArn":"arn:src/1"}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals("arn:src/1", response.sourceArn)
    }

    @Test
    fun removeFlowVpcInterface() = runBlocking {
        val body = """{"flowArn":"$FLOW_ARN","nonDeletedNetworkInterfaceIds":["eni-1","eni-2"],"vpcInterfaceName":"vpc-a"}"""
        val response = RemoveFlowVpcInterfaceOperationDeserializer().deserialize(context, reply(200, body))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals(listOf("eni-1", "eni-2"), response.nonDeletedNetworkInterfaceIds)
        assertEquals("vpc-a", response.vpcInterfaceName)
    }

    @Test
    fun startFlow() = runBlocking {
        // STARTING maps to Status.Starting here, and the stop test maps STOPPING to
        // Status.Stopping.
        val response = StartFlowOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","status":"STARTING"}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals(Status.Starting, response.status)
    }

    @Test
    fun stopFlow() = runBlocking {
        val response = StopFlowOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","status":"STOPPING"}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertEquals(Status.Stopping, response.status)
    }

    @Test
    fun tagResource() = runBlocking {
        // A 204 reply with a null body becomes HttpBody.Empty through reply. The test requires
        // only that the response object is non-null.
        assertNotNull(TagResourceOperationDeserializer().deserialize(context, reply(204, null)))
        // runBlocking returns its last expression, and assertNotNull returns its argument. This
        // trailing Unit keeps the test function's return type Unit.
        Unit
    }

    @Test
    fun updateFlowOutput() = runBlocking {
        // The single output sits under the singular key "output", unlike the "outputs" array of
        // addFlowOutputs.
        val response = UpdateFlowOutputOperationDeserializer().deserialize(context, reply(202, """{"flowArn":"$FLOW_ARN","output":$outputJson}"""))
        assertEquals(FLOW_ARN, response.flowArn)
        assertOutput(response.output!!)
    }
}
