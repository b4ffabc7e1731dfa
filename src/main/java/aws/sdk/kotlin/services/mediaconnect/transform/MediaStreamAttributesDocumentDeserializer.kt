/*
 * Extension on Deserializer that reads a MediaStreamAttributes object with two keys: fmtp, a
 * nested struct handed to deserializeFmtpDocument, and lang, a plain string. Unknown keys are
 * skipped, and absent ones leave their builder property null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamAttributes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeMediaStreamAttributesDocument(): MediaStreamAttributes {
    val builder = MediaStreamAttributes.Builder()
    val FMTP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("fmtp"))
    val LANG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lang"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FMTP_DESCRIPTOR)
        field(LANG_DESCRIPTOR)
    }

    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // Inside this block plain `this` is the field iterator, so the deserializer is
                // named by its label.
                FMTP_DESCRIPTOR.index -> builder.fmtp = deserializeFmtpDocument(this@deserializeMediaStreamAttributesDocument)
                // lang is taken as given, with no check of its form.
                LANG_DESCRIPTOR.index -> builder.lang = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Built after the loop exits; an object such as {"lang":"en"} returns fmtp null and lang "en".
    return builder.build()
}
