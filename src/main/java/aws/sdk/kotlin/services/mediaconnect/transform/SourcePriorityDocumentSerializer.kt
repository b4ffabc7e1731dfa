/*
 * Writes a SourcePriority as a JSON object, using the same primarySource member name as the
 * matching deserializer.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.SourcePriority
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeSourcePriorityDocument(serializer: Serializer, input: SourcePriority) {
    val PRIMARYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("primarySource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRIMARYSOURCE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null primarySource is left out of the object instead of being written as null.
        input.primarySource?.let { field(PRIMARYSOURCE_DESCRIPTOR, it) }
    }
}
