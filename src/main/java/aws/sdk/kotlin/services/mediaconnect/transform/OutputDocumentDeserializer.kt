/*
 * Reads one Output JSON object by looping over its keys and assigning each known key to the
 * builder. Scalars are read in place. encryption and transport go to their own document readers on
 * the same deserializer, so each reader consumes its nested object from the current position.
 * mediaStreamOutputConfigurations is read as a list whose elements each pass through
 * deserializeMediaStreamOutputConfigurationDocument. Unknown keys are skipped whole, and the
 * result is whatever the builder holds when the object ends.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamOutputConfiguration
import aws.sdk.kotlin.services.mediaconnect.model.Output
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one Output JSON object; keys absent from the input leave their builder property unset.
 */
internal fun deserializeOutputDocument(deserializer: Deserializer): Output {
    val builder = Output.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destination"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreamOutputConfigurations"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OUTPUTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("outputArn"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    val TRANSPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("transport"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(ENCRYPTION_DESCRIPTOR)
        field(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OUTPUTARN_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
        field(TRANSPORT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Key order in the JSON does not matter, because each key is dispatched by its
            // descriptor index. A repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DESTINATION_DESCRIPTOR.index -> builder.destination = deserializeString()
                // Passing the outer deserializer makes the nested reader continue from the
                // encryption value. It must consume exactly that object before this loop resumes.
                ENCRYPTION_DESCRIPTOR.index -> builder.encryption = deserializeEncryptionDocument(deserializer)
                MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR.index -> builder.mediaStreamOutputConfigurations = deserializer.deserializeList(MEDIASTREAMOUTPUTCONFIGURATIONS_DESCRIPTOR) {
                    // A fresh list is made for each occurrence of the key. For [null, {…}, null]
                    // only the middle object is kept, and [] yields an empty list rather than
                    // null.
                    val col0 = mutableListOf<MediaStreamOutputConfiguration>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        if (nextHasValue()) {
                            col0.add(deserializer.deserializeMediaStreamOutputConfigurationDocument())
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OUTPUTARN_DESCRIPTOR.index -> builder.outputArn = deserializeString()
                PORT_DESCRIPTOR.index -> builder.port = deserializeInt()
                TRANSPORT_DESCRIPTOR.index -> builder.transport = deserializeTransportDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // No member is checked for presence: a reply without name still builds an Output with name
    // null.
    return builder.build()
}
