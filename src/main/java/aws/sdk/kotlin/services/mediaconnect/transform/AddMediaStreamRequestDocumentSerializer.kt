/*
 * Writes an AddMediaStreamRequest into a caller-supplied serializer as one JSON object, so it can
 * be nested in a larger request body. Field descriptors are built on each call and registered on
 * the object descriptor. The struct lambda then writes each non-null property under its JSON name
 * and skips the nulls. The attributes property is handed to its own nested document function.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddMediaStreamRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeAddMediaStreamRequestDocument(serializer: Serializer, input: AddMediaStreamRequest) {
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("attributes"))
    val CLOCKRATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("clockRate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val MEDIASTREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("mediaStreamId"))
    val MEDIASTREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamName"))
    val MEDIASTREAMTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamType"))
    val VIDEOFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("videoFormat"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ATTRIBUTES_DESCRIPTOR)
        field(CLOCKRATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(MEDIASTREAMID_DESCRIPTOR)
        field(MEDIASTREAMNAME_DESCRIPTOR)
        field(MEDIASTREAMTYPE_DESCRIPTOR)
        field(VIDEOFORMAT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // attributes becomes a nested object: the field call opens it under the attributes key and
        // passes the value to the attributes document function, which takes Serializer as its
        // receiver and so can be passed here as a reference.
        input.attributes?.let { field(ATTRIBUTES_DESCRIPTOR, it, Serializer::serializeMediaStreamAttributesRequestDocument) }
        // clockRate and mediaStreamId have Integer descriptors, so they are written as JSON
        // numbers, not strings.
        input.clockRate?.let { field(CLOCKRATE_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.mediaStreamId?.let { field(MEDIASTREAMID_DESCRIPTOR, it) }
        input.mediaStreamName?.let { field(MEDIASTREAMNAME_DESCRIPTOR, it) }
        // mediaStreamType is written through its value property, so the JSON holds its plain
        // string form.
        input.mediaStreamType?.let { field(MEDIASTREAMTYPE_DESCRIPTOR, it.value) }
        input.videoFormat?.let { field(VIDEOFORMAT_DESCRIPTOR, it) }
    }
}
