/*
 * Writes an AddMaintenance value as a JSON object with the keys maintenanceDay and
 * maintenanceStartHour, into a serializer the caller supplies so it can sit inside a larger
 * request document; null properties are left out rather than written as null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddMaintenance
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeAddMaintenanceDocument(serializer: Serializer, input: AddMaintenance) {
    val MAINTENANCEDAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("maintenanceDay"))
    val MAINTENANCESTARTHOUR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("maintenanceStartHour"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAINTENANCEDAY_DESCRIPTOR)
        field(MAINTENANCESTARTHOUR_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // maintenanceDay is written through its value property as a plain string, while
        // maintenanceStartHour goes in as it is.
        input.maintenanceDay?.let { field(MAINTENANCEDAY_DESCRIPTOR, it.value) }
        input.maintenanceStartHour?.let { field(MAINTENANCESTARTHOUR_DESCRIPTOR, it) }
    }
}
