/*
 * Reads one JSON object into a DestinationConfiguration, matching the keys destinationIp,
 * destinationPort, interface and outboundIp by their registered descriptors. Scalar fields are
 * read directly, while the interface object is handed to deserializeInterfaceDocument on the same
 * deserializer. Keys absent from the JSON leave the matching builder property unset, and unknown
 * keys are skipped.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.DestinationConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDestinationConfigurationDocument(deserializer: Deserializer): DestinationConfiguration {
    val builder = DestinationConfiguration.Builder()

    val DESTINATIONIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationIp"))
    val DESTINATIONPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("destinationPort"))
    // Marked Struct because its value is a nested object read by its own deserializer rather than
    // a scalar.
    val INTERFACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("interface"))
    val OUTBOUNDIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("outboundIp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONIP_DESCRIPTOR)
        field(DESTINATIONPORT_DESCRIPTOR)
        field(INTERFACE_DESCRIPTOR)
        field(OUTBOUNDIP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Stops when findNextFieldIndex returns null at the end of the object; any unregistered
        // key falls to skipValue so its value is consumed and parsing stays aligned.
        loop@while(true) {
            when (findNextFieldIndex()) {
                DESTINATIONIP_DESCRIPTOR.index -> builder.destinationIp = deserializeString()
                DESTINATIONPORT_DESCRIPTOR.index -> builder.destinationPort = deserializeInt()
                // Backticks are needed because interface is a Kotlin keyword.
                INTERFACE_DESCRIPTOR.index -> builder.`interface` = deserializeInterfaceDocument(deserializer)
                OUTBOUNDIP_DESCRIPTOR.index -> builder.outboundIp = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
