/*
 * Names the primary source through a single nullable String, set only via Builder.build().
 */
package aws.sdk.kotlin.services.mediaconnect.model

class SourcePriority private constructor(builder: Builder) {
    val primarySource: String? = builder.primarySource

    class Builder {
        var primarySource: String? = null

        fun build(): SourcePriority = SourcePriority(this)
    }
}
