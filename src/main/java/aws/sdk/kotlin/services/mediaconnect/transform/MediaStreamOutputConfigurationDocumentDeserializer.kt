/*
 * Reads a JSON object into a MediaStreamOutputConfiguration using the same descriptor-and-loop
 * pattern. The destinationConfigurations array is decoded element by element into a list.
 * encodingName is mapped through EncodingName.fromValue, and the nested encodingParameters object
 * is delegated to deserializeEncodingParametersDocument. Unrecognised members are skipped, and the
 * loop ends when the object has no more fields.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.DestinationConfiguration
import aws.sdk.kotlin.services.mediaconnect.model.EncodingName
import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamOutputConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

@Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE", "UNUSED_VALUE")
fun Deserializer.deserializeMediaStreamOutputConfigurationDocument(): MediaStreamOutputConfiguration {
    val builder = MediaStreamOutputConfiguration.Builder()
    val DESTINATIONCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("destinationConfigurations"))
    val ENCODINGNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("encodingName"))
    val ENCODINGPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encodingParameters"))
    val MEDIASTREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONCONFIGURATIONS_DESCRIPTOR)
        field(ENCODINGNAME_DESCRIPTOR)
        field(ENCODINGPARAMETERS_DESCRIPTOR)
        field(MEDIASTREAMNAME_DESCRIPTOR)
    }

    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // A new list is built for every occurrence of this member. If the member appears
                // twice, the later array replaces the earlier one rather than adding to it.
                DESTINATIONCONFIGURATIONS_DESCRIPTOR.index -> builder.destinationConfigurations = deserializeList(DESTINATIONCONFIGURATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<DestinationConfiguration>()
                    while(hasNextElement()) {
                        // nextHasValue tells a real element apart from a JSON null. For example,
                        // [a, null, b] becomes a list of two entries.
                        val el0 = if (nextHasValue()) {
                            // Inside deserializeList the receiver is the element iterator, so the
                            // outer Deserializer is passed explicitly through the labelled this to
                            // decode each nested object.
                            deserializeDestinationConfigurationDocument(this@deserializeMediaStreamOutputConfigurationDocument)
                        } else {
                            // null entries are consumed and dropped
                            deserializeNull(); continue
                        }
                        col0.add(el0)
                    }
                    // The list is the lambda's result and is assigned to the builder. An empty
                    // array yields an empty list, not null.
                    col0
                }
                // The string is turned into an EncodingName through fromValue before it is stored.
                ENCODINGNAME_DESCRIPTOR.index -> builder.encodingName = deserializeString().let { EncodingName.fromValue(it) }
                ENCODINGPARAMETERS_DESCRIPTOR.index -> builder.encodingParameters = deserializeEncodingParametersDocument()
                MEDIASTREAMNAME_DESCRIPTOR.index -> builder.mediaStreamName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // The result is built from whatever members were found. Any member missing from the input
    // stays as the builder left it.
    return builder.build()
}
