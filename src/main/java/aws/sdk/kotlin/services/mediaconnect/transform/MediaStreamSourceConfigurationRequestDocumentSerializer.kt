/*
 * Writes a MediaStreamSourceConfigurationRequest as a JSON object with the optional keys
 * encodingName and mediaStreamName, leaving out each member that is null instead of writing JSON
 * null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.MediaStreamSourceConfigurationRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMediaStreamSourceConfigurationRequestDocument(serializer: Serializer, input: MediaStreamSourceConfigurationRequest) {
    val ENCODINGNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("encodingName"))
    val MEDIASTREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mediaStreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCODINGNAME_DESCRIPTOR)
        field(MEDIASTREAMNAME_DESCRIPTOR)
    }
    // With only mediaStreamName set to "x", the output is {"mediaStreamName":"x"}. With both
    // members set, encodingName comes first because its call comes first.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written as its wire string.
        input.encodingName?.let { field(ENCODINGNAME_DESCRIPTOR, it.value) }
        input.mediaStreamName?.let { field(MEDIASTREAMNAME_DESCRIPTOR, it) }
    }
}
