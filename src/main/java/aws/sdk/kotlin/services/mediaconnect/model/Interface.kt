/*
 * Names a network interface. The name is the only field and may be null.
 */
package aws.sdk.kotlin.services.mediaconnect.model

class Interface private constructor(builder: Builder) {
    val name: String? = builder.name

    class Builder {
        var name: String? = null

        fun build(): Interface = Interface(this)
    }
}
