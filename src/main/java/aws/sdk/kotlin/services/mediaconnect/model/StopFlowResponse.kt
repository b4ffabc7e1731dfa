/*
 * Pairs the stopped flow's ARN with its Status, both nullable and fixed once build() returns.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class StopFlowResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val status: Status? = builder.status

    class Builder {
        var flowArn: String? = null
        var status: Status? = null

        fun build(): StopFlowResponse = StopFlowResponse(this)
    }
}
