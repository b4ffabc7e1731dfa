/*
 * Names the flow to stop by ARN, taken from the builder when build() runs.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class StopFlowRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn

    class Builder {
        var flowArn: String? = null

        fun build(): StopFlowRequest = StopFlowRequest(this)
    }
}
