/*
 * Names one source of one flow by their two ARNs, both unchecked strings.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class RemoveFlowSourceRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val sourceArn: String? = builder.sourceArn

    class Builder {
        var flowArn: String? = null
        var sourceArn: String? = null

        fun build(): RemoveFlowSourceRequest = RemoveFlowSourceRequest(this)
    }
}
