// Stand-in for the HTTP runtime's core types: methods, bodies, status codes, headers and URLs.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.util.encodeLabel
import java.util.TreeMap

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }

abstract class HttpBody {
    internal open fun bytes(): ByteArray? = null

    object Empty : HttpBody()
}

/** The whole body, or null when there is none or it is empty. */
fun HttpBody.readAll(): ByteArray? = bytes()?.takeIf { it.isNotEmpty() }

class HttpStatusCode(val value: Int, val description: String)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names are matched without regard to case. */
class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    /**
     * Replaces any earlier value; the runtime's Headers can hold several values per name.
     */
    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

class UrlBuilder {
    var path: String = ""
    val parameters = QueryParameters()

    /** The path, then the encoded query when there is one. */
    override fun toString(): String = if (parameters.isEmpty()) path else "$path?$parameters"
}

class QueryParameters {
    private val entries = mutableListOf<Pair<String, String>>()

    /** Each value is added under the same name, so the key repeats in the query. */
    fun appendAll(name: String, values: List<String>) {
        values.forEach { entries.add(name to it) }
    }

    fun isEmpty(): Boolean = entries.isEmpty()

    override fun toString(): String = entries.joinToString("&") { "${it.first.encodeLabel()}=${it.second.encodeLabel()}" }
}

fun UrlBuilder.parameters(block: QueryParameters.() -> Unit) {
    parameters.apply(block)
}
