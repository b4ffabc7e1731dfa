/*
 * Groups a source's transport settings: protocol, addressing, an allow-list, and latency, bitrate
 * and buffer numbers, all nullable. Values are read from Builder once in the private constructor,
 * so an unset builder property becomes null rather than a default.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Transport private constructor(builder: Builder) {
    /**
     * The list object is kept as given, not copied here, so an empty list and null stay distinct.
     */
    val cidrAllowList: List<String>? = builder.cidrAllowList
    val maxBitrate: Int? = builder.maxBitrate
    val maxLatency: Int? = builder.maxLatency
    val maxSyncBuffer: Int? = builder.maxSyncBuffer
    val minLatency: Int? = builder.minLatency
    val protocol: Protocol? = builder.protocol
    val remoteId: String? = builder.remoteId
    val senderControlPort: Int? = builder.senderControlPort
    val senderIpAddress: String? = builder.senderIpAddress
    val smoothingLatency: Int? = builder.smoothingLatency
    val streamId: String? = builder.streamId

    class Builder {
        var cidrAllowList: List<String>? = null
        var maxBitrate: Int? = null
        var maxLatency: Int? = null
        var maxSyncBuffer: Int? = null
        var minLatency: Int? = null
        var protocol: Protocol? = null
        var remoteId: String? = null
        var senderControlPort: Int? = null
        var senderIpAddress: String? = null
        var smoothingLatency: Int? = null
        var streamId: String? = null

        fun build(): Transport = Transport(this)
    }
}
