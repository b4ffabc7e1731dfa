/*
 * Request-side description of one media stream, created only through Builder.build(). That call
 * copies the seven builder properties as they stand at that moment.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class AddMediaStreamRequest private constructor(builder: Builder) {
    val attributes: MediaStreamAttributesRequest? = builder.attributes
    /**
     * A plain Int? with no range check, where null means unset.
     */
    val clockRate: Int? = builder.clockRate
    val description: String? = builder.description
    /**
     * Not checked for uniqueness here, so two streams may carry the same id.
     */
    val mediaStreamId: Int? = builder.mediaStreamId
    val mediaStreamName: String? = builder.mediaStreamName
    val mediaStreamType: MediaStreamType? = builder.mediaStreamType
    val videoFormat: String? = builder.videoFormat

    class Builder {
        var attributes: MediaStreamAttributesRequest? = null
        var clockRate: Int? = null
        var description: String? = null
        var mediaStreamId: Int? = null
        var mediaStreamName: String? = null
        var mediaStreamType: MediaStreamType? = null
        var videoFormat: String? = null

        fun build(): AddMediaStreamRequest = AddMediaStreamRequest(this)
    }
}
