// Stand-in for the HTTP runtime's text helpers.
package aws.smithy.kotlin.runtime.http.util

private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

/** Percent-encodes every UTF-8 byte outside the unreserved characters, so a label stays one path segment. */
fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.toByteArray(Charsets.UTF_8)) {
        val char = (byte.toInt() and 0xFF).toChar()
        if (char in UNRESERVED) append(char) else append("%%%02X".format(byte.toInt() and 0xFF))
    }
}
