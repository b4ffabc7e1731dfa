package aws.sdk.kotlin.services.mediaconnect.model

enum class EncoderProfile(val value: String) {
    Main("main"),
    High("high");

    companion object {
        fun fromValue(str: String): EncoderProfile = entries.first { it.value == str }
    }
}
