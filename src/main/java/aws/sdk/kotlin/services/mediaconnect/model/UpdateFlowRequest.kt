/*
 * Carries a flow ARN plus optional nested UpdateMaintenance and UpdateFailoverConfig values; a
 * null nested value means that part is left out of the request.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UpdateFlowRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val maintenance: UpdateMaintenance? = builder.maintenance
    val sourceFailoverConfig: UpdateFailoverConfig? = builder.sourceFailoverConfig

    class Builder {
        var flowArn: String? = null
        var maintenance: UpdateMaintenance? = null
        var sourceFailoverConfig: UpdateFailoverConfig? = null

        fun build(): UpdateFlowRequest = UpdateFlowRequest(this)
    }
}
