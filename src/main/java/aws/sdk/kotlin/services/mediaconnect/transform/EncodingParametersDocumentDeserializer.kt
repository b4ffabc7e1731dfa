/*
 * Reads an EncodingParameters JSON object into its model as an extension on Deserializer, so it is
 * called on the reader positioned at that object. The descriptors name the two JSON keys, and the
 * loop fills the builder key by key. build() runs only after the whole object has been consumed.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.EncoderProfile
import aws.sdk.kotlin.services.mediaconnect.model.EncodingParameters
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeEncodingParametersDocument(): EncodingParameters {
    val builder = EncodingParameters.Builder()
    val COMPRESSIONFACTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("compressionFactor"))
    val ENCODERPROFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("encoderProfile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPRESSIONFACTOR_DESCRIPTOR)
        field(ENCODERPROFILE_DESCRIPTOR)
    }

    deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order and unknown ones are skipped; an absent key leaves that
        // builder property null.
        loop@while(true) {
            when(findNextFieldIndex()) {
                COMPRESSIONFACTOR_DESCRIPTOR.index -> builder.compressionFactor = deserializeDouble()
                ENCODERPROFILE_DESCRIPTOR.index -> builder.encoderProfile = EncoderProfile.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
