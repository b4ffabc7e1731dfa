/*
 * Read-side model of a flow output. The example prints only the name of each Output in the flow's
 * outputs list.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Output private constructor(builder: Builder) {
    val description: String? = builder.description
    val destination: String? = builder.destination
    val encryption: Encryption? = builder.encryption
    val mediaStreamOutputConfigurations: List<MediaStreamOutputConfiguration>? = builder.mediaStreamOutputConfigurations
    val name: String? = builder.name
    /**
     * outputArn exists only on this read-side type, and AddOutputRequest has no such field.
     */
    val outputArn: String? = builder.outputArn
    val port: Int? = builder.port
    /**
     * Transport is held as given and may be null when the builder never set it.
     */
    val transport: Transport? = builder.transport

    class Builder {
        var description: String? = null
        var destination: String? = null
        var encryption: Encryption? = null
        var mediaStreamOutputConfigurations: List<MediaStreamOutputConfiguration>? = null
        var name: String? = null
        var outputArn: String? = null
        var port: Int? = null
        var transport: Transport? = null

        fun build(): Output = Output(this)
    }
}
