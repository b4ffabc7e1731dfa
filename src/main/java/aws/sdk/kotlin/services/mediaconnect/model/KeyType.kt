package aws.sdk.kotlin.services.mediaconnect.model

enum class KeyType(val value: String) {
    Speke("speke"),
    StaticKey("static-key"),
    SrtPassword("srt-password");

    companion object {
        fun fromValue(str: String): KeyType = entries.first { it.value == str }
    }
}
