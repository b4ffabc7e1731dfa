/*
 * Service error carrying only an optional message, built through its Builder because the
 * constructor is private.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddFlowOutputs420Exception private constructor(builder: Builder) : MediaConnectException() {
    override val message: String? = builder.message

    class Builder {
        var message: String? = null

        fun build(): AddFlowOutputs420Exception = AddFlowOutputs420Exception(this)
    }
}
