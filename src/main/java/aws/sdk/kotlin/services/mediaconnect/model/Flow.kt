/*
 * Read-side model of a flow, returned inside the deserialized CreateFlow response. The example
 * reads its ARN, name, status, source and outputs.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Flow private constructor(builder: Builder) {
    val description: String? = builder.description
    val entitlements: List<Entitlement>? = builder.entitlements
    val flowArn: String? = builder.flowArn
    val mediaStreams: List<MediaStream>? = builder.mediaStreams
    val name: String? = builder.name
    val outputs: List<Output>? = builder.outputs
    /**
     * source and sources are separate fields, and this class does not keep them in step.
     */
    val source: Source? = builder.source
    val sourceFailoverConfig: FailoverConfig? = builder.sourceFailoverConfig
    val sources: List<Source>? = builder.sources
    /**
     * The example prints status through its value property, and an absent status prints as null.
     */
    val status: Status? = builder.status

    class Builder {
        var description: String? = null
        var entitlements: List<Entitlement>? = null
        var flowArn: String? = null
        var mediaStreams: List<MediaStream>? = null
        var name: String? = null
        var outputs: List<Output>? = null
        var source: Source? = null
        var sourceFailoverConfig: FailoverConfig? = null
        var sources: List<Source>? = null
        var status: Status? = null

        fun build(): Flow = Flow(this)
    }
}
