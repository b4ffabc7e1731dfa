/*
 * Wraps the created Flow, which is null when the builder never received one.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class CreateFlowResponse private constructor(builder: Builder) {
    val flow: Flow? = builder.flow

    class Builder {
        var flow: Flow? = null

        fun build(): CreateFlowResponse = CreateFlowResponse(this)
    }
}
