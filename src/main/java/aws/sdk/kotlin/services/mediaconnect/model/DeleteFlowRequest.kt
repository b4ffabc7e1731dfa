/*
 * Identifies the flow to delete by ARN, and build() accepts a null ARN.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class DeleteFlowRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn

    class Builder {
        var flowArn: String? = null

        fun build(): DeleteFlowRequest = DeleteFlowRequest(this)
    }
}
