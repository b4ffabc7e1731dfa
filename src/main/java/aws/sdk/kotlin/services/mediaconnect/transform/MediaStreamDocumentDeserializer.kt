/*
 * Reads a JSON object into a MediaStream by matching each member against a table of field
 * descriptors and setting the matching builder property. A loop asks the deserializer for the next
 * field index and decodes that member according to its kind. The loop stops when the object has no
 * more fields. The nested attributes object is handed to deserializeMediaStreamAttributesDocument.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStream
import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

@Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE", "UNUSED_VALUE")
fun Deserializer.deserializeMediaStreamDocument(): MediaStream {
    val builder = MediaStream.Builder()
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("attributes"))
    val CLOCKRATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("clockRate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val FMT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("fmt"))
    val MEDIASTREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("mediaStreamId"))
    val MEDIASTREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamName"))
    val MEDIASTREAMTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamType"))
    val VIDEOFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("videoFormat"))
    // Registering the fields here gives each descriptor the index that findNextFieldIndex reports,
    // and the when branches below match on those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ATTRIBUTES_DESCRIPTOR)
        field(CLOCKRATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FMT_DESCRIPTOR)
        field(MEDIASTREAMID_DESCRIPTOR)
        field(MEDIASTREAMNAME_DESCRIPTOR)
        field(MEDIASTREAMTYPE_DESCRIPTOR)
        field(VIDEOFORMAT_DESCRIPTOR)
    }

    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object is finished. Any index that matches no descriptor
            // falls to else, where skipValue consumes that member so parsing can continue with the
            // next one.
            when(findNextFieldIndex()) {
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializeMediaStreamAttributesDocument()
                CLOCKRATE_DESCRIPTOR.index -> builder.clockRate = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FMT_DESCRIPTOR.index -> builder.fmt = deserializeInt()
                MEDIASTREAMID_DESCRIPTOR.index -> builder.mediaStreamId = deserializeInt()
                MEDIASTREAMNAME_DESCRIPTOR.index -> builder.mediaStreamName = deserializeString()
                // The raw string is converted with MediaStreamType.fromValue rather than stored as
                // text, so the builder holds the enum type.
                MEDIASTREAMTYPE_DESCRIPTOR.index -> builder.mediaStreamType = deserializeString().let { MediaStreamType.fromValue(it) }
                VIDEOFORMAT_DESCRIPTOR.index -> builder.videoFormat = deserializeString()
                // Members that never appeared in the input are not set, so build() sees whatever
                // the builder held for them.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
