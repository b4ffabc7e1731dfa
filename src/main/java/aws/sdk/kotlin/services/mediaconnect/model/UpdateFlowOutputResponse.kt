/*
 * Returns the flow ARN together with the updated Output object, each null when the builder did not
 * set it.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UpdateFlowOutputResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val output: Output? = builder.output

    class Builder {
        var flowArn: String? = null
        var output: Output? = null

        fun build(): UpdateFlowOutputResponse = UpdateFlowOutputResponse(this)
    }
}
