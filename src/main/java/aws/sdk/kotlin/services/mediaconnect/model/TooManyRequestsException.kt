/*
 * MediaConnectException subtype carrying only a message, which stays null unless set on the
 * builder before build().
 */
package aws.sdk.kotlin.services.mediaconnect.model

class TooManyRequestsException private constructor(builder: Builder) : MediaConnectException() {
    override val message: String? = builder.message

    class Builder {
        var message: String? = null

        fun build(): TooManyRequestsException = TooManyRequestsException(this)
    }
}
