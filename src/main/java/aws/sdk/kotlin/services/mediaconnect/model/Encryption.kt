/*
 * Encryption settings used by AddOutputRequest, Output and Entitlement. It holds an Algorithm, a
 * KeyType and seven string fields, which build() copies without checking which ones the chosen key
 * type needs.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Encryption private constructor(builder: Builder) {
    val algorithm: Algorithm? = builder.algorithm
    /**
     * Kept as an opaque String, with no length or format checked.
     */
    val constantInitializationVector: String? = builder.constantInitializationVector
    val deviceId: String? = builder.deviceId
    val keyType: KeyType? = builder.keyType
    val region: String? = builder.region
    val resourceId: String? = builder.resourceId
    val roleArn: String? = builder.roleArn
    val secretArn: String? = builder.secretArn
    val url: String? = builder.url

    class Builder {
        var algorithm: Algorithm? = null
        var constantInitializationVector: String? = null
        var deviceId: String? = null
        var keyType: KeyType? = null
        var region: String? = null
        var resourceId: String? = null
        var roleArn: String? = null
        var secretArn: String? = null
        var url: String? = null

        fun build(): Encryption = Encryption(this)
    }
}
