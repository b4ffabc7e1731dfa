/*
 * Input for creating a flow, assembled through its Builder. The example sets a name, one source
 * and one output and leaves the other five fields null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class CreateFlowRequest private constructor(builder: Builder) {
    val maintenance: AddMaintenance? = builder.maintenance
    val mediaStreams: List<AddMediaStreamRequest>? = builder.mediaStreams
    val name: String? = builder.name
    val outputs: List<AddOutputRequest>? = builder.outputs
    /**
     * The single source and the sources list may both be set at once. This class keeps each as
     * given and does not reconcile them.
     */
    val source: SetSourceRequest? = builder.source
    val sourceFailoverConfig: FailoverConfig? = builder.sourceFailoverConfig
    /**
     * The list is shared by reference with the value assigned to the builder.
     */
    val sources: List<SetSourceRequest>? = builder.sources
    val vpcInterfaces: List<VpcInterfaceRequest>? = builder.vpcInterfaces

    class Builder {
        var maintenance: AddMaintenance? = null
        var mediaStreams: List<AddMediaStreamRequest>? = null
        var name: String? = null
        var outputs: List<AddOutputRequest>? = null
        var source: SetSourceRequest? = null
        var sourceFailoverConfig: FailoverConfig? = null
        var sources: List<SetSourceRequest>? = null
        var vpcInterfaces: List<VpcInterfaceRequest>? = null

        fun build(): CreateFlowRequest = CreateFlowRequest(this)
    }
}
