/*
 * Writes a SetSourceRequest as a structured document through a smithy Serializer, with member
 * names taken from JsonSerialName. Each member gets a field descriptor pairing its wire name with
 * a serial kind. All descriptors are collected into one object descriptor. Inside serializeStruct,
 * every non-null property is written, and null properties are left out entirely. The nested
 * decryption struct and the list entries are handed to their own serializer functions. The
 * descriptors are local, so they are rebuilt on every call.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.SetSourceRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * A request whose only non-null property is name = "src1" produces a struct with the single member
 * "name": "src1".
 */
fun serializeSetSourceRequestDocument(serializer: Serializer, input: SetSourceRequest) {
    // The SerialKind tells the serializer how to encode the value, and the JsonSerialName string
    // is the key written for it.
    val DECRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("decryption"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENTITLEMENTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementArn"))
    val INGESTPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ingestPort"))
    val MAXBITRATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxBitrate"))
    val MAXLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxLatency"))
    val MAXSYNCBUFFER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxSyncBuffer"))
    val MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreamSourceConfigurations"))
    val MINLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minLatency"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PROTOCOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("protocol"))
    val SENDERCONTROLPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("senderControlPort"))
    val SENDERIPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("senderIpAddress"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamId"))
    val VPCINTERFACENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcInterfaceName"))
    val WHITELISTCIDR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("whitelistCidr"))

    // Registering a field here does not emit it; a member appears only if it is written inside
    // serializeStruct below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DECRYPTION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENTITLEMENTARN_DESCRIPTOR)
        field(INGESTPORT_DESCRIPTOR)
        field(MAXBITRATE_DESCRIPTOR)
        field(MAXLATENCY_DESCRIPTOR)
        field(MAXSYNCBUFFER_DESCRIPTOR)
        field(MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR)
        field(MINLATENCY_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROTOCOL_DESCRIPTOR)
        field(SENDERCONTROLPORT_DESCRIPTOR)
        field(SENDERIPADDRESS_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(VPCINTERFACENAME_DESCRIPTOR)
        field(WHITELISTCIDR_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The decryption value is a nested struct, so its members are written by
        // serializeEncryptionDocument rather than as a scalar.
        input.decryption?.let { field(DECRYPTION_DESCRIPTOR, it, ::serializeEncryptionDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.entitlementArn?.let { field(ENTITLEMENTARN_DESCRIPTOR, it) }
        input.ingestPort?.let { field(INGESTPORT_DESCRIPTOR, it) }
        input.maxBitrate?.let { field(MAXBITRATE_DESCRIPTOR, it) }
        input.maxLatency?.let { field(MAXLATENCY_DESCRIPTOR, it) }
        input.maxSyncBuffer?.let { field(MAXSYNCBUFFER_DESCRIPTOR, it) }
        // A null list omits the key, while an empty list still writes the key with no elements.
        if (input.mediaStreamSourceConfigurations != null) {
            listField(MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR) {
                for (el0 in input.mediaStreamSourceConfigurations) {
                    // Each element is wrapped with its own serializer so that it is written as a
                    // nested struct inside the list.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMediaStreamSourceConfigurationRequestDocument))
                }
            }
        }
        input.minLatency?.let { field(MINLATENCY_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The protocol is written as its value string, not as the enum object itself.
        input.protocol?.let { field(PROTOCOL_DESCRIPTOR, it.value) }
        // Ports and other Integer-kind members are written as numbers, and String-kind members
        // such as the addresses below are written as strings.
        input.senderControlPort?.let { field(SENDERCONTROLPORT_DESCRIPTOR, it) }
        input.senderIpAddress?.let { field(SENDERIPADDRESS_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        input.vpcInterfaceName?.let { field(VPCINTERFACENAME_DESCRIPTOR, it) }
        input.whitelistCidr?.let { field(WHITELISTCIDR_DESCRIPTOR, it) }
    }
}
