/*
 * Writes an AddOutputRequest as one JSON object through a smithy Serializer. It first builds a
 * field descriptor for each property, pairing a serial kind with its JSON key, and groups them
 * into an object descriptor. It then opens a struct, writes each property that is not null, and
 * closes the struct. Nested structures and list elements are passed to the encryption, media
 * stream output configuration and VPC interface attachment serializer functions, so this function
 * only sets field names, kinds and order. Null properties are left out of the output rather than
 * written as null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddOutputRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The descriptors are locals, so they are rebuilt on every call, and each JSON name must match the
 * key the service expects for that property.
 */
fun serializeAddOutputRequestDocument(serializer: Serializer, input: AddOutputRequest) {
    val CIDRALLOWLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cidrAllowList"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destination"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val MAXLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxLatency"))
    val MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreamOutputConfigurations"))
    val MINLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minLatency"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    val PROTOCOL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("protocol"))
    val REMOTEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("remoteId"))
    val SENDERCONTROLPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("senderControlPort"))
    val SMOOTHINGLATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("smoothingLatency"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("streamId"))
    val VPCINTERFACEATTACHMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vpcInterfaceAttachment"))
    // Groups the field descriptors into the descriptor handed to beginStruct, so a new request
    // property needs both a field descriptor and an entry here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CIDRALLOWLIST_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(ENCRYPTION_DESCRIPTOR)
        field(MAXLATENCY_DESCRIPTOR)
        field(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR)
        field(MINLATENCY_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
        field(PROTOCOL_DESCRIPTOR)
        field(REMOTEID_DESCRIPTOR)
        field(SENDERCONTROLPORT_DESCRIPTOR)
        field(SMOOTHINGLATENCY_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(VPCINTERFACEATTACHMENT_DESCRIPTOR)
    }

    // apply runs every write on the struct serializer returned by beginStruct, and endStruct is
    // then called on that same object, so all fields are written before the object is closed.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.cidrAllowList?.let { it ->
            listField(CIDRALLOWLIST_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.destination?.let { field(DESTINATION_DESCRIPTOR, it) }
        // Encryption is written as a nested JSON object by serializeEncryptionDocument rather than
        // as a scalar.
        input.encryption?.let { field(ENCRYPTION_DESCRIPTOR, it, ::serializeEncryptionDocument) }
        input.maxLatency?.let { field(MAXLATENCY_DESCRIPTOR, it) }
        input.mediaStreamOutputConfigurations?.let { it ->
            listField(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each element is wrapped with asSdkSerializable so the list writer can call
                    // serializeMediaStreamOutputConfigurationRequestDocument and emit it as a
                    // nested object.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMediaStreamOutputConfigurationRequestDocument))
                }
            }
        }
        input.minLatency?.let { field(MINLATENCY_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.port?.let { field(PORT_DESCRIPTOR, it) }
        // protocol is written through its value property, so the JSON holds that string and not
        // the Kotlin object.
        input.protocol?.let { field(PROTOCOL_DESCRIPTOR, it.value) }
        input.remoteId?.let { field(REMOTEID_DESCRIPTOR, it) }
        input.senderControlPort?.let { field(SENDERCONTROLPORT_DESCRIPTOR, it) }
        input.smoothingLatency?.let { field(SMOOTHINGLATENCY_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        // The VPC interface attachment is written last, as a nested object, by
        // serializeVpcInterfaceAttachmentDocument.
        input.vpcInterfaceAttachment?.let { field(VPCINTERFACEATTACHMENT_DESCRIPTOR, it, ::serializeVpcInterfaceAttachmentDocument) }
    }.endStruct()
}
