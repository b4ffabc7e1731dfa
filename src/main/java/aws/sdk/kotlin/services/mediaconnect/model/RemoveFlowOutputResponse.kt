/*
 * Echoes the flow ARN and output ARN, each null when the builder left it unset.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class RemoveFlowOutputResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val outputArn: String? = builder.outputArn

    class Builder {
        var flowArn: String? = null
        var outputArn: String? = null

        fun build(): RemoveFlowOutputResponse = RemoveFlowOutputResponse(this)
    }
}
