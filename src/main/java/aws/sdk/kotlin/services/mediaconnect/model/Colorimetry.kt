package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Wire strings keep hyphens and capitals. For example, St20651 maps to "ST2065-1".
 */
enum class Colorimetry(val value: String) {
    Bt601("BT601"),
    Bt709("BT709"),
    Bt2020("BT2020"),
    Bt2100("BT2100"),
    St20651("ST2065-1"),
    St20653("ST2065-3"),
    Xyz("XYZ");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Colorimetry? = entries.firstOrNull { it.value == str }
    }
}
