/*
 * Wraps the Reservation produced by a purchase, which is null when the builder never set it.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class PurchaseOfferingResponse private constructor(builder: Builder) {
    val reservation: Reservation? = builder.reservation

    class Builder {
        var reservation: Reservation? = null

        fun build(): PurchaseOfferingResponse = PurchaseOfferingResponse(this)
    }
}
