/*
 * Service error subclass holding only the optional message taken from its Builder.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class ForbiddenException private constructor(builder: Builder) : MediaConnectException() {
    override val message: String? = builder.message

    class Builder {
        var message: String? = null

        fun build(): ForbiddenException = ForbiddenException(this)
    }
}
