package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Wire values are capitalised day names. fromValue("monday") returns null.
 */
enum class MaintenanceDay(val value: String) {
    Monday("Monday"),
    Tuesday("Tuesday"),
    Wednesday("Wednesday"),
    Thursday("Thursday"),
    Friday("Friday"),
    Saturday("Saturday"),
    Sunday("Sunday");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): MaintenanceDay? = entries.firstOrNull { it.value == str }
    }
}
