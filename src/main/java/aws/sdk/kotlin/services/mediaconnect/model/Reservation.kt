/*
 * Carries a reservation's ARNs, name and start as nullable values; instances come only from
 * Builder.build(), and start is kept as a raw String with no parsing or format check.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Reservation private constructor(builder: Builder) {
    val offeringArn: String? = builder.offeringArn
    val reservationArn: String? = builder.reservationArn
    val reservationName: String? = builder.reservationName
    val start: String? = builder.start

    class Builder {
        var offeringArn: String? = null
        var reservationArn: String? = null
        var reservationName: String? = null
        var start: String? = null

        fun build(): Reservation = Reservation(this)
    }
}
