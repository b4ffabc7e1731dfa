/*
 * Reads one Transport JSON object by looping over its keys and assigning each known key to the
 * builder. Six members are numbers read with deserializeInt, three strings are copied as given,
 * protocol is converted with Protocol.fromValue, and cidrAllowList is collected as a list of
 * strings. Any key outside the eleven registered descriptors is skipped together with its value,
 * and absent keys leave their properties null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Protocol
import aws.sdk.kotlin.services.mediaconnect.model.Transport
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTransportDocument(deserializer: Deserializer): Transport {
    val builder = Transport.Builder()
    val CIDRALLOWLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cidrAllowList"))
    val MAXBITRATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxBitrate"))
    val MAXLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxLatency"))
    val MAXSYNCBUFFER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxSyncBuffer"))
    val MINLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minLatency"))
    val PROTOCOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("protocol"))
    val REMOTEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("remoteId"))
    val SENDERCONTROLPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("senderControlPort"))
    val SENDERIPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("senderIpAddress"))
    val SMOOTHINGLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("smoothingLatency"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamId"))
    // Registering a field here is what lets findNextFieldIndex report its key. A descriptor
    // matched below but left out of this build would have its key treated as unknown and skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CIDRALLOWLIST_DESCRIPTOR)
        field(MAXBITRATE_DESCRIPTOR)
        field(MAXLATENCY_DESCRIPTOR)
        field(MAXSYNCBUFFER_DESCRIPTOR)
        field(MINLATENCY_DESCRIPTOR)
        field(PROTOCOL_DESCRIPTOR)
        field(REMOTEID_DESCRIPTOR)
        field(SENDERCONTROLPORT_DESCRIPTOR)
        field(SENDERIPADDRESS_DESCRIPTOR)
        field(SMOOTHINGLATENCY_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CIDRALLOWLIST_DESCRIPTOR.index -> builder.cidrAllowList = deserializer.deserializeList(CIDRALLOWLIST_DESCRIPTOR) {
                    // Nulls inside the array are dropped, so ["a",null,"b"] becomes ["a","b"]. An
                    // empty array gives an empty list, while an absent key leaves cidrAllowList
                    // null.
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        if (nextHasValue()) {
                            col0.add(deserializeString())
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // Integer members are read as Int, with no check here of what range a bitrate,
                // latency or port should have.
                MAXBITRATE_DESCRIPTOR.index -> builder.maxBitrate = deserializeInt()
                MAXLATENCY_DESCRIPTOR.index -> builder.maxLatency = deserializeInt()
                MAXSYNCBUFFER_DESCRIPTOR.index -> builder.maxSyncBuffer = deserializeInt()
                MINLATENCY_DESCRIPTOR.index -> builder.minLatency = deserializeInt()
                // DocumentRulesTest expects two cases to leave protocol null while the other
                // transport keys are still read: a JSON null, and a string it treats as
                // unrecognised ("srt-caller").
                PROTOCOL_DESCRIPTOR.index -> builder.protocol = Protocol.fromValue(deserializeString())
                REMOTEID_DESCRIPTOR.index -> builder.remoteId = deserializeString()
                SENDERCONTROLPORT_DESCRIPTOR.index -> builder.senderControlPort = deserializeInt()
                SENDERIPADDRESS_DESCRIPTOR.index -> builder.senderIpAddress = deserializeString()
                SMOOTHINGLATENCY_DESCRIPTOR.index -> builder.smoothingLatency = deserializeInt()
                STREAMID_DESCRIPTOR.index -> builder.streamId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The built Transport has every member null if the object was {} or held only unknown keys.
    return builder.build()
}
