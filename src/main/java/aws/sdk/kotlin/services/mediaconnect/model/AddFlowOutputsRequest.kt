/*
 * Immutable holder of a flow ARN and the outputs to add. build() reads the builder's current
 * values, and no field is checked or required.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowOutputsRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val outputs: List<AddOutputRequest>? = builder.outputs

    class Builder {
        var flowArn: String? = null
        var outputs: List<AddOutputRequest>? = null

        fun build(): AddFlowOutputsRequest = AddFlowOutputsRequest(this)
    }
}
