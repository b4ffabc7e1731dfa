/*
 * Request-side attributes: an FmtpRequest and a language string, copied unchecked from the
 * builder.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class MediaStreamAttributesRequest private constructor(builder: Builder) {
    val fmtp: FmtpRequest? = builder.fmtp
    val lang: String? = builder.lang

    class Builder {
        var fmtp: FmtpRequest? = null
        var lang: String? = null

        fun build(): MediaStreamAttributesRequest = MediaStreamAttributesRequest(this)
    }
}
