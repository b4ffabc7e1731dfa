// Stand-in for the service runtime's parser of REST-JSON error replies.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

object RestJsonErrorDeserializer {
    /** Throws when [payload] is not a JSON object. */
    fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        var code: String? = null
        var type: String? = null
        var message: String? = null
        if (payload != null) {
            val reader = JsonReader(payload.inputStream().reader(Charsets.UTF_8))
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.STRING) {
                    reader.skipValue()
                    continue
                }
                when (name) {
                    "code" -> code = reader.nextString()
                    "__type" -> type = reader.nextString()
                    "message", "Message", "errorMessage" -> message = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        // "ns#Name:detail" names the error Name.
        val errorCode = (headers["X-Amzn-ErrorType"] ?: code ?: type)?.substringBefore(':')?.substringAfterLast('#')
        return AwsErrorDetails(errorCode, message, headers["X-Amzn-RequestId"])
    }
}
