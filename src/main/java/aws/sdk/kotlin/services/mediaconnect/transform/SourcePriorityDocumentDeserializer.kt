/*
 * Reads a JSON object into a SourcePriority. Only the primarySource member is mapped to the
 * builder, and every other member's value is skipped.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.SourcePriority
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeSourcePriorityDocument(deserializer: Deserializer): SourcePriority {
    val builder = SourcePriority.Builder()
    val PRIMARYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("primarySource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRIMARYSOURCE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // If the key repeats, the last value read wins.
                PRIMARYSOURCE_DESCRIPTOR.index -> builder.primarySource = deserializeString()
                // No further members means the object is finished.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // If primarySource was absent, the builder property is left unset.
    return builder.build()
}
