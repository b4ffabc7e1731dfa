/*
 * Writes an UpdateMaintenance as a JSON object. maintenanceDay goes out as its enum's string value
 * and maintenanceStartHour as the string it already holds. Either one is omitted when null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateMaintenance
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateMaintenanceDocument(serializer: Serializer, input: UpdateMaintenance) {
    val MAINTENANCEDAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("maintenanceDay"))
    val MAINTENANCESTARTHOUR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("maintenanceStartHour"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAINTENANCEDAY_DESCRIPTOR)
        field(MAINTENANCESTARTHOUR_DESCRIPTOR)
    }
    // With neither member set, this writes {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The day is written as its wire string.
        input.maintenanceDay?.let { field(MAINTENANCEDAY_DESCRIPTOR, it.value) }
        // The start hour is passed through unchanged, with no format check here.
        input.maintenanceStartHour?.let { field(MAINTENANCESTARTHOUR_DESCRIPTOR, it) }
    }
}
