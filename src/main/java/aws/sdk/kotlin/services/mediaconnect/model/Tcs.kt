package aws.sdk.kotlin.services.mediaconnect.model

/**
 * Matching in fromValue is exact, so hyphens in values like "ST2065-1" must be present.
 */
enum class Tcs(val value: String) {
    Sdr("SDR"),
    Pq("PQ"),
    Hlg("HLG"),
    Linear("LINEAR"),
    Bt2100linpq("BT2100LINPQ"),
    Bt2100linhlg("BT2100LINHLG"),
    St20651("ST2065-1"),
    St4281("ST428-1"),
    Density("DENSITY");

    companion object {
        /** null for a wire value that this client does not know. */
        fun fromValue(str: String): Tcs? = entries.firstOrNull { it.value == str }
    }
}
