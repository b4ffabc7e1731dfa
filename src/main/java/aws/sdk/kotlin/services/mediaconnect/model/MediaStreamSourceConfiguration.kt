/*
 * Pairs a media stream name with an EncodingName on the source side. Both stay null until the
 * builder sets them.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class MediaStreamSourceConfiguration private constructor(builder: Builder) {
    val encodingName: EncodingName? = builder.encodingName
    val mediaStreamName: String? = builder.mediaStreamName

    class Builder {
        var encodingName: EncodingName? = null
        var mediaStreamName: String? = null

        fun build(): MediaStreamSourceConfiguration = MediaStreamSourceConfiguration(this)
    }
}
