/*
 * Reads one JSON object into a MediaStreamSourceConfiguration. It asks the deserializer for each
 * next known key and fills the matching builder property, skips unknown keys together with their
 * whole value, and leaves null any property whose key never appears.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.EncodingName
import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamSourceConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMediaStreamSourceConfigurationDocument(deserializer: Deserializer): MediaStreamSourceConfiguration {
    val builder = MediaStreamSourceConfiguration.Builder()
    val ENCODINGNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("encodingName"))
    val MEDIASTREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCODINGNAME_DESCRIPTOR)
        field(MEDIASTREAMNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A key seen twice is assigned twice, so the last value wins. A null from
            // findNextFieldIndex marks the end of the object and is the only way out of the loop.
            when (findNextFieldIndex()) {
                ENCODINGNAME_DESCRIPTOR.index -> builder.encodingName = EncodingName.fromValue(deserializeString())
                MEDIASTREAMNAME_DESCRIPTOR.index -> builder.mediaStreamName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
