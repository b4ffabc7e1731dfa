/*
 * Pairs a Double compression factor with an EncoderProfile. Any Double, including NaN or a
 * negative value, passes through build() unchanged.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class EncodingParameters private constructor(builder: Builder) {
    val compressionFactor: Double? = builder.compressionFactor
    val encoderProfile: EncoderProfile? = builder.encoderProfile

    class Builder {
        var compressionFactor: Double? = null
        var encoderProfile: EncoderProfile? = null

        fun build(): EncodingParameters = EncodingParameters(this)
    }
}
