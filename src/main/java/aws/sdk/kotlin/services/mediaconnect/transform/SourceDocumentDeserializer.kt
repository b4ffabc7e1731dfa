/*
 * Reads one JSON object from the deserializer into a Source model. Each JSON member has a field
 * descriptor, and all of them are registered in one object descriptor. deserializeStruct walks the
 * members in whatever order they arrive and routes each one, by its descriptor index, to the
 * matching builder property. Nested objects are handed to the Encryption, Transport and
 * MediaStreamSourceConfiguration deserializers, which read from the same deserializer. The builder
 * is built only after the struct has been fully read.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamSourceConfiguration
import aws.sdk.kotlin.services.mediaconnect.model.Source
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Builds a Source from the deserializer's current position, which must be the start of a JSON
 * object.
 */
fun deserializeSourceDocument(deserializer: Deserializer): Source {
    val builder = Source.Builder()
    // Each descriptor pairs the value's serial kind with its JSON member name. Integer fields are
    // read with deserializeInt, and String fields are read with deserializeString. The descriptors
    // are created again on every call.
    val DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("dataTransferSubscriberFeePercent"))
    val DECRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("decryption"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENTITLEMENTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementArn"))
    val INGESTIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ingestIp"))
    val INGESTPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ingestPort"))
    val MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreamSourceConfigurations"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SENDERCONTROLPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("senderControlPort"))
    val SENDERIPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("senderIpAddress"))
    val SOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceArn"))
    val TRANSPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("transport"))
    val VPCINTERFACENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcInterfaceName"))
    val WHITELISTCIDR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("whitelistCidr"))
    // Registering a descriptor here gives it the index that findNextFieldIndex reports. A
    // descriptor that was never added can never match a branch of the when below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR)
        field(DECRYPTION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENTITLEMENTARN_DESCRIPTOR)
        field(INGESTIP_DESCRIPTOR)
        field(INGESTPORT_DESCRIPTOR)
        field(MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SENDERCONTROLPORT_DESCRIPTOR)
        field(SENDERIPADDRESS_DESCRIPTOR)
        field(SOURCEARN_DESCRIPTOR)
        field(TRANSPORT_DESCRIPTOR)
        field(VPCINTERFACENAME_DESCRIPTOR)
        field(WHITELISTCIDR_DESCRIPTOR)
    }

    // Loops until findNextFieldIndex reports no more members. A member can overwrite an earlier
    // one with the same name, because the builder property is just assigned again.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR.index -> builder.dataTransferSubscriberFeePercent = deserializeInt()
                // The outer deserializer is passed on, so the nested reader consumes the whole
                // decryption object before this loop looks for the next member.
                DECRYPTION_DESCRIPTOR.index -> builder.decryption = deserializeEncryptionDocument(deserializer)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENTITLEMENTARN_DESCRIPTOR.index -> builder.entitlementArn = deserializeString()
                INGESTIP_DESCRIPTOR.index -> builder.ingestIp = deserializeString()
                INGESTPORT_DESCRIPTOR.index -> builder.ingestPort = deserializeInt()
                // The result of the list block replaces the property, so a repeated key keeps only
                // the last list.
                MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR.index -> builder.mediaStreamSourceConfigurations = deserializer.deserializeList(MEDIASTREAMSOURCECONFIGURATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<MediaStreamSourceConfiguration>()
                    while (hasNextElement()) {
                        // Null array entries are read and then dropped. For example, [a, null, b]
                        // yields a two-element list.
                        if (nextHasValue()) {
                            val el0 = deserializeMediaStreamSourceConfigurationDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                SENDERCONTROLPORT_DESCRIPTOR.index -> builder.senderControlPort = deserializeInt()
                SENDERIPADDRESS_DESCRIPTOR.index -> builder.senderIpAddress = deserializeString()
                SOURCEARN_DESCRIPTOR.index -> builder.sourceArn = deserializeString()
                TRANSPORT_DESCRIPTOR.index -> builder.transport = deserializeTransportDocument(deserializer)
                VPCINTERFACENAME_DESCRIPTOR.index -> builder.vpcInterfaceName = deserializeString()
                WHITELISTCIDR_DESCRIPTOR.index -> builder.whitelistCidr = deserializeString()
                // A null index ends the object. Any other index, such as an unrecognised key, has
                // its value skipped so that parsing can continue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Properties whose members never appeared keep their builder defaults.
    return builder.build()
}
