/*
 * Groups the read-side Fmtp with a language string, either of which may be null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class MediaStreamAttributes private constructor(builder: Builder) {
    val fmtp: Fmtp? = builder.fmtp
    val lang: String? = builder.lang

    class Builder {
        var fmtp: Fmtp? = null
        var lang: String? = null

        fun build(): MediaStreamAttributes = MediaStreamAttributes(this)
    }
}
