/*
 * Carries no values; Builder.build() is the only way to create one.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class TagResourceResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): TagResourceResponse = TagResourceResponse(this)
    }
}
