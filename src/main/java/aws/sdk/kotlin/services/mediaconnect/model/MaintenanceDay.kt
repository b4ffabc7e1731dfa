package aws.sdk.kotlin.services.mediaconnect.model

enum class MaintenanceDay(val value: String) {
    Monday("Monday"),
    Tuesday("Tuesday"),
    Wednesday("Wednesday"),
    Thursday("Thursday"),
    Friday("Friday"),
    Saturday("Saturday"),
    Sunday("Sunday");

    companion object {
        fun fromValue(str: String): MaintenanceDay = entries.first { it.value == str }
    }
}
