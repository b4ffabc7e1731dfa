/*
 * Request holder for a flow ARN plus SetSourceRequest items. build() snapshots whatever the
 * builder holds, including null or an empty list.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowSourcesRequest private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val sources: List<SetSourceRequest>? = builder.sources

    class Builder {
        var flowArn: String? = null
        var sources: List<SetSourceRequest>? = null

        fun build(): AddFlowSourcesRequest = AddFlowSourcesRequest(this)
    }
}
