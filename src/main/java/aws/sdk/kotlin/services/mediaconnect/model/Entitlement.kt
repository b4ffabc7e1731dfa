/*
 * Read-side view of an entitlement: name, ARN, status, encryption, subscriber list and a fee
 * percent, all nullable.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Entitlement private constructor(builder: Builder) {
    /**
     * A plain Int? with no 0 to 100 bound enforced here, so 150 or -5 would be stored as given.
     */
    val dataTransferSubscriberFeePercent: Int? = builder.dataTransferSubscriberFeePercent
    val description: String? = builder.description
    val encryption: Encryption? = builder.encryption
    val entitlementArn: String? = builder.entitlementArn
    val entitlementStatus: EntitlementStatus? = builder.entitlementStatus
    val name: String? = builder.name
    /**
     * The subscriber list reference is shared with whatever was assigned to the builder.
     */
    val subscribers: List<String>? = builder.subscribers

    class Builder {
        var dataTransferSubscriberFeePercent: Int? = null
        var description: String? = null
        var encryption: Encryption? = null
        var entitlementArn: String? = null
        var entitlementStatus: EntitlementStatus? = null
        var name: String? = null
        var subscribers: List<String>? = null

        fun build(): Entitlement = Entitlement(this)
    }
}
