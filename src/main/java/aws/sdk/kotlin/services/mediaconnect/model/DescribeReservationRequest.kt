/*
 * Names the reservation to look up by ARN. The builder imposes no format on that string.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class DescribeReservationRequest private constructor(builder: Builder) {
    val reservationArn: String? = builder.reservationArn

    class Builder {
        var reservationArn: String? = null

        fun build(): DescribeReservationRequest = DescribeReservationRequest(this)
    }
}
