/*
 * Reads a JSON object into an Fmtp. Each recognized key is copied onto a builder as the object's
 * fields are walked in whatever order they arrive. Four values (colorimetry, range, scanMode, tcs)
 * are mapped through their enum types' fromValue, and the other three are kept as plain strings.
 * The builder is built only after the whole struct has been consumed.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Colorimetry
import aws.sdk.kotlin.services.mediaconnect.model.Fmtp
import aws.sdk.kotlin.services.mediaconnect.model.Range
import aws.sdk.kotlin.services.mediaconnect.model.ScanMode
import aws.sdk.kotlin.services.mediaconnect.model.Tcs
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFmtpDocument(deserializer: Deserializer): Fmtp {
    val builder = Fmtp.Builder()
    // Each descriptor gets its index when it is registered in OBJ_DESCRIPTOR below, and
    // findNextFieldIndex returns that index for a matching JSON key.
    val CHANNELORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelOrder"))
    val COLORIMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("colorimetry"))
    val EXACTFRAMERATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("exactFramerate"))
    val PAR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("par"))
    val RANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("range"))
    val SCANMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanMode"))
    val TCS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tcs"))
    // The order of registration sets the descriptor indices that the when branches compare
    // against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELORDER_DESCRIPTOR)
        field(COLORIMETRY_DESCRIPTOR)
        field(EXACTFRAMERATE_DESCRIPTOR)
        field(PAR_DESCRIPTOR)
        field(RANGE_DESCRIPTOR)
        field(SCANMODE_DESCRIPTOR)
        field(TCS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index ends the loop, and unknown keys fall to else and are skipped so parsing
            // carries on. If a key appears twice, the later value overwrites the earlier one on
            // the builder.
            when (findNextFieldIndex()) {
                CHANNELORDER_DESCRIPTOR.index -> builder.channelOrder = deserializeString()
                // The raw string is passed to fromValue, while channelOrder, exactFramerate and
                // par are stored exactly as read.
                COLORIMETRY_DESCRIPTOR.index -> builder.colorimetry = Colorimetry.fromValue(deserializeString())
                EXACTFRAMERATE_DESCRIPTOR.index -> builder.exactFramerate = deserializeString()
                PAR_DESCRIPTOR.index -> builder.par = deserializeString()
                RANGE_DESCRIPTOR.index -> builder.range = Range.fromValue(deserializeString())
                SCANMODE_DESCRIPTOR.index -> builder.scanMode = ScanMode.fromValue(deserializeString())
                TCS_DESCRIPTOR.index -> builder.tcs = Tcs.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Any field missing from the JSON stays unset on the builder.
    return builder.build()
}
