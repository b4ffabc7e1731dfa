/*
 * Format parameters of a received media stream. It holds colorimetry, range, scan mode and TCS
 * enums plus three free-form strings that build() keeps unparsed.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Fmtp private constructor(builder: Builder) {
    val channelOrder: String? = builder.channelOrder
    val colorimetry: Colorimetry? = builder.colorimetry
    /**
     * exactFramerate and par are Strings, so no numeric value is parsed or checked here.
     */
    val exactFramerate: String? = builder.exactFramerate
    val par: String? = builder.par
    val range: Range? = builder.range
    val scanMode: ScanMode? = builder.scanMode
    val tcs: Tcs? = builder.tcs

    class Builder {
        var channelOrder: String? = null
        var colorimetry: Colorimetry? = null
        var exactFramerate: String? = null
        var par: String? = null
        var range: Range? = null
        var scanMode: ScanMode? = null
        var tcs: Tcs? = null

        fun build(): Fmtp = Fmtp(this)
    }
}
