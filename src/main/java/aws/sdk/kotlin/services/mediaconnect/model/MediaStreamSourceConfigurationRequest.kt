/*
 * Has the same two fields as MediaStreamSourceConfiguration but is a distinct type, so the two are
 * not interchangeable.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class MediaStreamSourceConfigurationRequest private constructor(builder: Builder) {
    val encodingName: EncodingName? = builder.encodingName
    val mediaStreamName: String? = builder.mediaStreamName

    class Builder {
        var encodingName: EncodingName? = null
        var mediaStreamName: String? = null

        fun build(): MediaStreamSourceConfigurationRequest = MediaStreamSourceConfigurationRequest(this)
    }
}
