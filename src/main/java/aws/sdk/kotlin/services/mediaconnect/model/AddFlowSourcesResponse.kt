/*
 * Result holder for a flow ARN and its Source list, each null when the builder never set it.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowSourcesResponse private constructor(builder: Builder) {
    val flowArn: String? = builder.flowArn
    val sources: List<Source>? = builder.sources

    class Builder {
        var flowArn: String? = null
        var sources: List<Source>? = null

        fun build(): AddFlowSourcesResponse = AddFlowSourcesResponse(this)
    }
}
