/*
 * Buys an offering by ARN under a reservation name. start is a raw String, so its date format is
 * never checked here.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class PurchaseOfferingRequest private constructor(builder: Builder) {
    val offeringArn: String? = builder.offeringArn
    val reservationName: String? = builder.reservationName
    val start: String? = builder.start

    class Builder {
        var offeringArn: String? = null
        var reservationName: String? = null
        var start: String? = null

        fun build(): PurchaseOfferingRequest = PurchaseOfferingRequest(this)
    }
}
