/*
 * Writes an FmtpRequest as a JSON object whose keys are the same as those the Fmtp reader looks
 * for. Only non-null properties are emitted, and enum properties are written as their value
 * strings.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.FmtpRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFmtpRequestDocument(serializer: Serializer, input: FmtpRequest) {
    val CHANNELORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("channelOrder"))
    val COLORIMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("colorimetry"))
    val EXACTFRAMERATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("exactFramerate"))
    val PAR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("par"))
    val RANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("range"))
    val SCANMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanMode"))
    val TCS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tcs"))
    // The object descriptor groups the seven field descriptors so that serializeStruct can open
    // and close one JSON object around them.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELORDER_DESCRIPTOR)
        field(COLORIMETRY_DESCRIPTOR)
        field(EXACTFRAMERATE_DESCRIPTOR)
        field(PAR_DESCRIPTOR)
        field(RANGE_DESCRIPTOR)
        field(SCANMODE_DESCRIPTOR)
        field(TCS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out rather than written as JSON null, so a request with every
        // property null produces an empty object.
        input.channelOrder?.let { field(CHANNELORDER_DESCRIPTOR, it) }
        // Enum properties are written through .value, which is the string form that the reading
        // side passes back into fromValue.
        input.colorimetry?.let { field(COLORIMETRY_DESCRIPTOR, it.value) }
        input.exactFramerate?.let { field(EXACTFRAMERATE_DESCRIPTOR, it) }
        input.par?.let { field(PAR_DESCRIPTOR, it) }
        input.range?.let { field(RANGE_DESCRIPTOR, it.value) }
        input.scanMode?.let { field(SCANMODE_DESCRIPTOR, it.value) }
        input.tcs?.let { field(TCS_DESCRIPTOR, it.value) }
    }
}
