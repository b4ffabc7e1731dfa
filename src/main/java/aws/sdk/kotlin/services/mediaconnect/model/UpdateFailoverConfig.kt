/*
 * Gathers failover settings: mode, recovery window, a nested SourcePriority and an enabled or
 * disabled State. recoveryWindow is a bare Int with no unit or range enforced here, and unset
 * values are null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class UpdateFailoverConfig private constructor(builder: Builder) {
    val failoverMode: FailoverMode? = builder.failoverMode
    val recoveryWindow: Int? = builder.recoveryWindow
    val sourcePriority: SourcePriority? = builder.sourcePriority
    val state: State? = builder.state

    class Builder {
        var failoverMode: FailoverMode? = null
        var recoveryWindow: Int? = null
        var sourcePriority: SourcePriority? = null
        var state: State? = null

        fun build(): UpdateFailoverConfig = UpdateFailoverConfig(this)
    }
}
