/*
 * Names a resource by ARN along with a list of tag keys; an empty tagKeys list stays distinct from
 * null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UntagResourceRequest private constructor(builder: Builder) {
    val resourceArn: String? = builder.resourceArn
    val tagKeys: List<String>? = builder.tagKeys

    class Builder {
        var resourceArn: String? = null
        var tagKeys: List<String>? = null

        fun build(): UntagResourceRequest = UntagResourceRequest(this)
    }
}
