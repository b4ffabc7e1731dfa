/*
 * Links an output to a media stream by name, with its encoding name, encoding parameters and
 * destination list.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class MediaStreamOutputConfiguration private constructor(builder: Builder) {
    val destinationConfigurations: List<DestinationConfiguration>? = builder.destinationConfigurations
    val encodingName: EncodingName? = builder.encodingName
    val encodingParameters: EncodingParameters? = builder.encodingParameters
    /**
     * A plain String, with no lookup that verifies a stream with this name exists.
     */
    val mediaStreamName: String? = builder.mediaStreamName

    class Builder {
        var destinationConfigurations: List<DestinationConfiguration>? = null
        var encodingName: EncodingName? = null
        var encodingParameters: EncodingParameters? = null
        var mediaStreamName: String? = null

        fun build(): MediaStreamOutputConfiguration = MediaStreamOutputConfiguration(this)
    }
}
