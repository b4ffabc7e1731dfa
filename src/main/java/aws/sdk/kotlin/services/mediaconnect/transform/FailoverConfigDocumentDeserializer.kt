/*
 * Reads a JSON object into a FailoverConfig by matching keys to four field descriptors and filling
 * a builder as the keys arrive. The failoverMode and state strings go through their fromValue
 * converters, and recoveryWindow is read as an Int. sourcePriority is delegated to
 * deserializeSourcePriorityDocument with the same deserializer. The JSON names here match the ones
 * serializeFailoverConfigDocument writes, so a value written there reads back into the same
 * properties.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.FailoverConfig
import aws.sdk.kotlin.services.mediaconnect.model.FailoverMode
import aws.sdk.kotlin.services.mediaconnect.model.State
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFailoverConfigDocument(deserializer: Deserializer): FailoverConfig {
    val builder = FailoverConfig.Builder()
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object is exhausted and stops the loop. Any key without a
            // descriptor is skipped, so extra fields in the input do not break parsing.
            when (findNextFieldIndex()) {
                FAILOVERMODE_DESCRIPTOR.index -> builder.failoverMode= FailoverMode.fromValue(deserializeString())
                RECOVERYWINDOW_DESCRIPTOR.index -> builder.recoveryWindow = deserializeInt()
                SOURCEPRIORITY_DESCRIPTOR.index -> builder.sourcePriority = deserializeSourcePriorityDocument(deserializer)
                STATE_DESCRIPTOR.index -> builder.state= State.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys absent from the input leave the matching builder properties at their defaults.
    return builder.build()
}
