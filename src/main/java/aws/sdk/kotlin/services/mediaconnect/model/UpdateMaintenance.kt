/*
 * Pairs a MaintenanceDay with a start hour kept as a String rather than a number, so its format is
 * not checked here.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UpdateMaintenance private constructor(builder: Builder) {
    val maintenanceDay: MaintenanceDay? = builder.maintenanceDay
    val maintenanceStartHour: String? = builder.maintenanceStartHour

    class Builder {
        var maintenanceDay: MaintenanceDay? = null
        var maintenanceStartHour: String? = null

        fun build(): UpdateMaintenance = UpdateMaintenance(this)
    }
}
