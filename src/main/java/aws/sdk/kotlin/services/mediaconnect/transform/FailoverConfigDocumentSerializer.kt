/*
 * Writes a FailoverConfig as a JSON object under the same four names that
 * deserializeFailoverConfigDocument reads. The descriptors are rebuilt on each call and registered
 * in the object descriptor before serializeStruct emits the fields.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.FailoverConfig
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFailoverConfigDocument(serializer: Serializer, input: FailoverConfig) {
    val FAILOVERMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failoverMode"))
    val RECOVERYWINDOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("recoveryWindow"))
    val SOURCEPRIORITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourcePriority"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILOVERMODE_DESCRIPTOR)
        field(RECOVERYWINDOW_DESCRIPTOR)
        field(SOURCEPRIORITY_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is written only when it is non-null, so unset properties are left out of
        // the object rather than written as JSON null. Enum properties are emitted as their value
        // string.
        input.failoverMode?.let { field(FAILOVERMODE_DESCRIPTOR, it.value) }
        input.recoveryWindow?.let { field(RECOVERYWINDOW_DESCRIPTOR, it) }
        // The nested struct is written by passing serializeSourcePriorityDocument as a function
        // reference that fills in the nested object.
        input.sourcePriority?.let { field(SOURCEPRIORITY_DESCRIPTOR, it, ::serializeSourcePriorityDocument) }
        input.state?.let { field(STATE_DESCRIPTOR, it.value) }
    }
}
