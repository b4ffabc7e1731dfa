/*
 * Wraps one Flow, with null standing for a flow the builder never received.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class DescribeFlowResponse private constructor(builder: Builder) {
    val flow: Flow? = builder.flow

    class Builder {
        var flow: Flow? = null

        fun build(): DescribeFlowResponse = DescribeFlowResponse(this)
    }
}
