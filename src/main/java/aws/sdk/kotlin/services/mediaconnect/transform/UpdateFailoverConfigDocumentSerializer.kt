/*
 * Writes an UpdateFailoverConfig value as a JSON object with up to four keys: failoverMode,
 * recoveryWindow, sourcePriority and state. Unset properties are skipped. The nested
 * sourcePriority object is handed to its own serializer function while this struct is still open.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateFailoverConfig
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeUpdateFailoverConfigDocument(serializer: Serializer, input: UpdateFailoverConfig) {
    val FAILOVERMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failoverMode"))

    // This field is declared with the integer kind, and the Int is passed to the serializer as it
    // is.
    val RECOVERYWINDOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("recoveryWindow"))

    val SOURCEPRIORITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourcePriority"))

    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILOVERMODE_DESCRIPTOR)
        field(RECOVERYWINDOW_DESCRIPTOR)
        field(SOURCEPRIORITY_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // failoverMode and state are written as their value string.
            input.failoverMode?.let {
                field(FAILOVERMODE_DESCRIPTOR, it.value)
            }

            input.recoveryWindow?.let {
                field(RECOVERYWINDOW_DESCRIPTOR, it)
            }

            input.sourcePriority?.let {
                // serializeSourcePriorityDocument writes the nested object between this struct's
                // begin and end, so it appears as the sourcePriority member.
                field(SOURCEPRIORITY_DESCRIPTOR, it, ::serializeSourcePriorityDocument)
            }

            input.state?.let {
                field(STATE_DESCRIPTOR, it.value)
            }
        }
        .endStruct()
}
