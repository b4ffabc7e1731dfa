/*
 * Result holder pairing a flow ARN with its Output list. Either may be null when the builder left
 * it unset.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowOutputsResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val outputs: List<Output>? = builder.outputs

    class Builder {
        var flowArn: String? = null
        var outputs: List<Output>? = null

        fun build(): AddFlowOutputsResponse = AddFlowOutputsResponse(this)
    }
}
