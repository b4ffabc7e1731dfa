/*
 * Operation-specific service error that carries only the optional message set on its Builder.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class CreateFlow420Exception private constructor(builder: Builder) : MediaConnectException() {
    override val message: String? = builder.message

    class Builder {
        var message: String? = null

        fun build(): CreateFlow420Exception = CreateFlow420Exception(this)
    }
}
