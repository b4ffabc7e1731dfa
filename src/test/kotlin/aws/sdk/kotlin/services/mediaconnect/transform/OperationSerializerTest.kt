/*
 * Builds typed request objects, runs each through its operation's serializer, and compares the
 * resulting HTTP method, URL and JSON body as exact strings through assertRequest. Shared output,
 * source and VPC interface requests are built once as fields, each paired with the exact JSON it
 * must produce. Those strings are then spliced into the expected bodies of larger requests.
 * Identifiers such as flow, output and reservation ARNs go percent-encoded into the path and the
 * remaining members go into the body, so each test also checks where each member lands. Because
 * the comparison is textual, key order, spacing and the omission of unset members all count.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.*
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlin.test.Test

class OperationSerializerTest {
    /**
     * Only four encryption members are set, and the matching JSON fragments list just those four.
     * Unset members must therefore be left out of the body rather than written as null.
     */
    private val encryption = Encryption.Builder().apply {
        algorithm = Algorithm.Aes256
        keyType = KeyType.StaticKey
        roleArn = "role"
        secretArn = "secret"
    }.build()

    private val output = AddOutputRequest.Builder().apply {
        cidrAllowList = listOf("10.0.0.0/16")
        description = "studio feed"
        destination = "198.51.100.11"
        // The outer class qualifier is needed because inside this builder block a bare encryption
        // names the builder's own property. Without it, the assignment would read that property
        // instead of the field above.
        encryption = this@OperationSerializerTest.encryption
        maxLatency = 2000
        mediaStreamOutputConfigurations = listOf(MediaStreamOutputConfigurationRequest.Builder().apply {
            encodingName = EncodingName.Jxsv
            mediaStreamName = "video"
        }.build())
        minLatency = 100
        name = "studio"
        port = 5010
        // ZixiPush must be written as "zixi-push", a hyphenated lower-case form that differs from
        // the constant name.
        protocol = Protocol.ZixiPush
        remoteId = "remote"
        senderControlPort = 5011
        smoothingLatency = 50
        streamId = "stream"
        vpcInterfaceAttachment = VpcInterfaceAttachment.Builder().apply { vpcInterfaceName = "vpc-a" }.build()
    }.build()

    /**
     * Keys appear in alphabetical order, which matches the builder's order. encryption inlines its
     * four set members, and vpcInterfaceAttachment becomes a nested object.
     */
    private val outputJson = """{"cidrAllowList":["10.0.0.0/16"],"description":"studio feed","destination":"198.51.100.11",""" +
        """"encryption":{"algorithm":"aes256","keyType":"static-key","roleArn":"role","secretArn":"secret"},"maxLatency":2000,""" +
        """"mediaStreamOutputConfigurations":[{"encodingName":"jxsv","mediaStreamName":"video"}],"minLatency":100,"name":"studio",""" +
        """"port":5010,"protocol":"zixi-push","remoteId":"remote","senderControlPort":5011,"smoothingLatency":50,"streamId":"stream",""" +
        """"vpcInterfaceAttachment":{"vpcInterfaceName":"vpc-a"}}"""

    private val source = SetSourceRequest.Builder().apply {
        // Reuses the same Encryption as output, but written under the key "decryption" in
        // sourceJson.
        decryption = encryption
        description = "camera"
        entitlementArn = "entitlement"
        ingestPort = 5000
        maxBitrate = 80000000
        maxLatency = 1000
        maxSyncBuffer = 200
        mediaStreamSourceConfigurations = listOf(MediaStreamSourceConfigurationRequest.Builder().apply {
            encodingName = EncodingName.Smpte291
            mediaStreamName = "anc"
        }.build())
        minLatency = 10
        name = "camera-1"
        // St2110Jpegxs is written as "st2110-jpegxs", and Smpte291 above as "smpte291".
        protocol = Protocol.St2110Jpegxs
        senderControlPort = 5001
        senderIpAddress = "203.0.113.5"
        streamId = "s1"
        vpcInterfaceName = "vpc-a"
        whitelistCidr = "10.24.34.0/23"
    }.build()

    /**
     * maxBitrate 80000000 must appear as a plain integer, with no exponent or decimal point.
     */
    private val sourceJson = """{"decryption":{"algorithm":"aes256","keyType":"static-key","roleArn":"role","secretArn":"secret"},""" +
        """"description":"camera","entitlementArn":"entitlement","ingestPort":5000,"maxBitrate":80000000,"maxLatency":1000,""" +
        """"maxSyncBuffer":200,"mediaStreamSourceConfigurations":[{"encodingName":"smpte291","mediaStreamName":"anc"}],""" +
        """"minLatency":10,"name":"camera-1","protocol":"st2110-jpegxs","senderControlPort":5001,"senderIpAddress":"203.0.113.5",""" +
        """"streamId":"s1","vpcInterfaceName":"vpc-a","whitelistCidr":"10.24.34.0/23"}"""

    private val vpcInterface = VpcInterfaceRequest.Builder().apply {
        name = "vpc-a"
        // NetworkInterfaceType.Efa is written in lower case as "efa". securityGroupIds keeps its
        // list order in the JSON array.
        networkInterfaceType = NetworkInterfaceType.Efa
        roleArn = "role"
        securityGroupIds = listOf("sg-1", "sg-2")
        subnetId = "subnet-1"
    }.build()

    private val vpcInterfaceJson =
        """{"name":"vpc-a","networkInterfaceType":"efa","roleArn":"role","securityGroupIds":["sg-1","sg-2"],"subnetId":"subnet-1"}"""

    @Test
    fun addFlowOutputs() = runBlocking {
        val request = AddFlowOutputsRequest.Builder().apply { flowArn = FLOW_ARN; outputs = listOf(output) }.build()
        // flowArn appears only in the path, as ENCODED_FLOW_ARN, so the body holds just the
        // outputs array.
        assertRequest(AddFlowOutputsOperationSerializer().serialize(context, request), HttpMethod.POST,
            "/v1/flows/$ENCODED_FLOW_ARN/outputs", """{"outputs":[$outputJson]}""")
    }

    @Test
    fun addFlowSources() = runBlocking {
        val request = AddFlowSourcesRequest.Builder().apply { flowArn = FLOW_ARN; sources = listOf(source) }.build()
        // The path ends in the singular "source", while the body key is the plural "sources".
        assertRequest(AddFlowSourcesOperationSerializer().serialize(context, request), HttpMethod.POST,
            "/v1/flows/$ENCODED_FLOW_ARN/source", """{"sources":[$sourceJson]}""")
    }

    @Test
    fun addFlowVpcInterfaces() = runBlocking {
        val request = AddFlowVpcInterfacesRequest.Builder().apply { flowArn = FLOW_ARN; vpcInterfaces = listOf(vpcInterface) }.build()
        assertRequest(AddFlowVpcInterfacesOperationSerializer().serialize(context, request), HttpMethod.POST,
            "/v1/flows/$ENCODED_FLOW_ARN/vpcInterfaces", """{"vpcInterfaces":[$vpcInterfaceJson]}""")
    }

    @Test
    fun createFlow() = runBlocking {
        // Populates every top-level member, using the output and source fields. The expected body
        // therefore combines nested objects, arrays, and enums with several casing styles.
        val request = CreateFlowRequest.Builder().apply {
            // MaintenanceDay.Tuesday is written as capitalized "Tuesday", unlike the lower-case
            // and upper-case enums elsewhere in this request.
            maintenance = AddMaintenance.Builder().apply { maintenanceDay = MaintenanceDay.Tuesday; maintenanceStartHour = "02:00" }.build()
            mediaStreams = listOf(AddMediaStreamRequest.Builder().apply {
                attributes = MediaStreamAttributesRequest.Builder().apply {
                    fmtp = FmtpRequest.Builder().apply {
                        channelOrder = "SMPTE2110.(ST)"
                        // Each fmtp enum has its own wire form: St20651 becomes "ST2065-1",
                        // Fullprotect "FULLPROTECT", ProgressiveSegmentedFrame
                        // "progressive-segmented-frame" and Bt2100linhlg "BT2100LINHLG".
                        colorimetry = Colorimetry.St20651
                        exactFramerate = "60000/1001"
                        par = "1:1"
                        range = Range.Fullprotect
                        scanMode = ScanMode.ProgressiveSegmentedFrame
                        tcs = Tcs.Bt2100linhlg
                    }.build()
                    lang = "en"
                }.build()
                clockRate = 90000
                description = "main video"
                mediaStreamId = 1
                mediaStreamName = "video"
                mediaStreamType = MediaStreamType.AncillaryData
                videoFormat = "1080p"
            }.build())
            name = "news"
            outputs = listOf(output)
            // Qualified for the same reason as encryption in output: a bare source would read the
            // builder's own property.
            source = this@OperationSerializerTest.source
            sourceFailoverConfig = FailoverConfig.Builder().apply {
                failoverMode = FailoverMode.Failover
                recoveryWindow = 200
                sourcePriority = SourcePriority.Builder().apply { primarySource = "camera-1" }.build()
                state = State.Enabled
            }.build()
            sources = listOf(this@OperationSerializerTest.source)
            vpcInterfaces = listOf(vpcInterface)
        }.build()
        // CreateFlow has no identifier in the path, so every member goes into the body; source and
        // sources both expand to sourceJson.
        assertRequest(CreateFlowOperationSerializer().serialize(context, request), HttpMethod.POST, "/v1/flows",
            """{"maintenance":{"maintenanceDay":"Tuesday","maintenanceStartHour":"02:00"},""" +
                """"mediaStreams":[{"attributes":{"fmtp":{"channelOrder":"SMPTE2110.(ST)","colorimetry":"ST2065-1",""" +
                """"exactFramerate":"60000/1001","par":"1:1","range":"FULLPROTECT","scanMode":"progressive-segmented-frame",""" +
                """"tcs":"BT2100LINHLG"},"lang":"en"},"clockRate":90000,"description":"main video","mediaStreamId":1,""" +
                """"mediaStreamName":"video","mediaStreamType":"ancillary-data","videoFormat":"1080p"}],"name":"news",""" +
                """"outputs":[$outputJson],"source":$sourceJson,"sourceFailoverConfig":{"failoverMode":"FAILOVER",""" +
                """"recoveryWindow":200,"sourcePriority":{"primarySource":"camera-1"},"state":"ENABLED"},""" +
                """"sources":[$sourceJson],"vpcInterfaces":[$vpcInterfaceJson]}""")
    }

    @Test
    fun deleteFlow() = runBlocking {
        val request = DeleteFlowRequest.Builder().apply { flowArn = FLOW_ARN }.build()
        // A null expected body also means, through assertRequest, that no Content-Type header may
        // be set.
        assertRequest(DeleteFlowOperationSerializer().serialize(context, request), HttpMethod.DELETE, "/v1/flows/$ENCODED_FLOW_ARN", null)
    }

    @Test
    fun describeReservation() = runBlocking {
        val request = DescribeReservationRequest.Builder().apply { reservationArn = "arn:r/1" }.build()
        // reservationArn "arn:r/1" becomes a single path segment: the colon is encoded as %3A and
        // the slash as %2F, giving arn%3Ar%2F1.
        assertRequest(DescribeReservationOperationSerializer().serialize(context, request), HttpMethod.GET,
            "/v1/reservations/arn%3Ar%2F1", null)
    }

    @Test
    fun purchaseOffering() = runBlocking {
        val request = PurchaseOfferingRequest.Builder().apply {
            offeringArn = "arn:o/1"
            reservationName = "year"
            start = "2027-01-01T00:00:00Z"
        }.build()
        // offeringArn moves into the path, so only reservationName and start remain in the body.
        assertRequest(PurchaseOfferingOperationSerializer().serialize(context, request), HttpMethod.POST,
            "/v1/offerings/arn%3Ao%2F1", """{"reservationName":"year","start":"2027-01-01T00:00:00Z"}""")
    }

    @Test
    fun removeFlowOutput() = runBlocking {
        val request = RemoveFlowOutputRequest.Builder().apply { flowArn = FLOW_ARN; outputArn = "arn:out/1" }.build()
        // Both ARNs are path segments and are encoded separately; outputArn "arn:out/1" becomes
        // arn%3Aout%2F1.
        assertRequest(RemoveFlowOutputOperationSerializer().serialize(context, request), HttpMethod.DELETE,
            "/v1/flows/$ENCODED_FLOW_ARN/outputs/arn%3Aout%2F1", null)
    }

    @Test
    fun removeFlowSource() = runBlocking {
        val request = RemoveFlowSourceRequest.Builder().apply { flowArn = FLOW_ARN; sourceArn = "arn:src/1" }.build()
        assertRequest(RemoveFlowSourceOperationSerializer().serialize(context, request), HttpMethod.DELETE,
            "/v1/flows/$ENCODED_FLOW_ARN/source/arn%3Asrc%2F1", null)
    }

    @Test
    fun removeFlowVpcInterface() = runBlocking {
        // The name mixes a space, a slash and a non-ASCII letter. The space becomes %20, the slash
        // becomes %2F so the segment is not split, and é becomes its two UTF-8 bytes %C3%A9.
        val request = RemoveFlowVpcInterfaceRequest.Builder().apply { flowArn = FLOW_ARN; vpcInterfaceName = "vpc a/é" }.build()
        assertRequest(RemoveFlowVpcInterfaceOperationSerializer().serialize(context, request), HttpMethod.DELETE,
            "/v1/flows/$ENCODED_FLOW_ARN/vpcInterfaces/vpc%20a%2F%C3%A9", null)
    }

    @Test
    fun startFlow() = runBlocking {
        val request = StartFlowRequest.Builder().apply { flowArn = FLOW_ARN }.build()
        // The word start comes before the encoded ARN in the path, and this POST carries no body.
        assertRequest(StartFlowOperationSerializer().serialize(context, request), HttpMethod.POST, "/v1/flows/start/$ENCODED_FLOW_ARN", null)
    }

    @Test
    fun stopFlow() = runBlocking {
        val request = StopFlowRequest.Builder().apply { flowArn = FLOW_ARN }.build()
        assertRequest(StopFlowOperationSerializer().serialize(context, request), HttpMethod.POST, "/v1/flows/stop/$ENCODED_FLOW_ARN", null)
    }

    @Test
    fun untagResource() = runBlocking {
        val request = UntagResourceRequest.Builder().apply { resourceArn = FLOW_ARN; tagKeys = listOf("team", "cost center") }.build()
        // resourceArn goes into the path under /tags, without the /v1 prefix. Each tag key becomes
        // a repeated tagKeys query parameter in list order, and the space in "cost center" is
        // encoded as %20.
        assertRequest(UntagResourceOperationSerializer().serialize(context, request), HttpMethod.DELETE,
            "/tags/$ENCODED_FLOW_ARN?tagKeys=team&tagKeys=cost%20center", null)
    }

    @Test
    fun updateFlow() = runBlocking {
        // Apart from the path ARN, only maintenance and sourceFailoverConfig are set, so the PATCH
        // body holds just those two objects.
        val request = UpdateFlowRequest.Builder().apply {
            flowArn = FLOW_ARN
            maintenance = UpdateMaintenance.Builder().apply { maintenanceDay = MaintenanceDay.Sunday; maintenanceStartHour = "23:00" }.build()
            sourceFailoverConfig = UpdateFailoverConfig.Builder().apply {
                failoverMode = FailoverMode.Merge
                recoveryWindow = 300
                sourcePriority = SourcePriority.Builder().apply { primarySource = "camera-2" }.build()
                state = State.Disabled
            }.build()
        }.build()
        assertRequest(UpdateFlowOperationSerializer().serialize(context, request), HttpMethod.PATCH, "/v1/flows/$ENCODED_FLOW_ARN",
            """{"maintenance":{"maintenanceDay":"Sunday","maintenanceStartHour":"23:00"},"sourceFailoverConfig":""" +
                """{"failoverMode":"MERGE","recoveryWindow":300,"sourcePriority":{"primarySource":"camera-2"},"state":"DISABLED"}}""")
    }

    @Test
    fun updateFlowOutput() = runBlocking {
        val request = UpdateFlowOutputRequest.Builder().apply {
            flowArn = FLOW_ARN
            outputArn = "arn:out/1"
            cidrAllowList = listOf("10.0.0.0/16")
            description = "studio feed"
            destination = "198.51.100.11"
            // Unlike the encryption field, this sets all nine UpdateEncryption members, and the
            // expected body lists all nine in alphabetical order. Aes128 becomes "aes128" and
            // Speke becomes "speke".
            encryption = UpdateEncryption.Builder().apply {
                algorithm = Algorithm.Aes128
                constantInitializationVector = "iv"
                deviceId = "device"
                keyType = KeyType.Speke
                region = "eu-1"
                resourceId = "resource"
                roleArn = "role"
                secretArn = "secret"
                url = "https://keys.example/1"
            }.build()
            maxLatency = 2000
            mediaStreamOutputConfigurations = listOf(MediaStreamOutputConfigurationRequest.Builder().apply {
                encodingName = EncodingName.Pcm
                mediaStreamName = "audio"
            }.build())
            minLatency = 100
            port = 5010
            protocol = Protocol.SrtListener
            remoteId = "remote"
            senderControlPort = 5011
            smoothingLatency = 50
            streamId = "stream"
            vpcInterfaceAttachment = VpcInterfaceAttachment.Builder().apply { vpcInterfaceName = "vpc-a" }.build()
        }.build()
        // A PUT with both ARNs in the path. Every other member, including the
        // vpcInterfaceAttachment object, goes into the body, and SrtListener is written as
        // "srt-listener".
        assertRequest(UpdateFlowOutputOperationSerializer().serialize(context, request), HttpMethod.PUT,
            "/v1/flows/$ENCODED_FLOW_ARN/outputs/arn%3Aout%2F1",
            """{"cidrAllowList":["10.0.0.0/16"],"description":"studio feed","destination":"198.51.100.11","encryption":""" +
                """{"algorithm":"aes128","constantInitializationVector":"iv","deviceId":"device","keyType":"speke","region":"eu-1",""" +
                """"resourceId":"resource","roleArn":"role","secretArn":"secret","url":"https://keys.example/1"},"maxLatency":2000,""" +
                """"mediaStreamOutputConfigurations":[{"encodingName":"pcm","mediaStreamName":"audio"}],"minLatency":100,"port":5010,""" +
                """"protocol":"srt-listener","remoteId":"remote","senderControlPort":5011,"smoothingLatency":50,"streamId":"stream",""" +
                """"vpcInterfaceAttachment":{"vpcInterfaceName":"vpc-a"}}""")
    }
}
