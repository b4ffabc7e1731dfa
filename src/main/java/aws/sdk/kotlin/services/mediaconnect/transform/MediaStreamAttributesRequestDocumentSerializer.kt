/*
 * Writes a MediaStreamAttributesRequest as a JSON object through the runtime Serializer. It
 * declares field descriptors for its two possible members and emits each member only when it is
 * set.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamAttributesRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun Serializer.serializeMediaStreamAttributesRequestDocument(input: MediaStreamAttributesRequest) {
    val FMTP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("fmtp"))
    val LANG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lang"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FMTP_DESCRIPTOR)
        field(LANG_DESCRIPTOR)
    }
    serializeStruct(OBJ_DESCRIPTOR) {
        // A null fmtp or lang is left out of the object entirely and is not written as null. fmtp
        // is passed to serializeFmtpRequestDocument, which writes it as a nested object.
        input.fmtp?.let { field(FMTP_DESCRIPTOR, it, ::serializeFmtpRequestDocument) }
        input.lang?.let { field(LANG_DESCRIPTOR, it) }
    }
}
