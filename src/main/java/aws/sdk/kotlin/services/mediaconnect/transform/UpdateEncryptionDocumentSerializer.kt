/*
 * Writes an UpdateEncryption value as a JSON object through the given Serializer. Each of the nine
 * properties gets a field descriptor naming its JSON key, and all nine are registered in one
 * object descriptor. The struct is then opened, filled with whichever properties are set, and
 * closed. A null property is left out of the object rather than written as null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateEncryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeUpdateEncryptionDocument(serializer: Serializer, input: UpdateEncryption) {
    // These descriptors are local values, so they are rebuilt on every call.
    val ALGORITHM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("algorithm"))

    val CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("constantInitializationVector"))

    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deviceId"))

    val KEYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyType"))

    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("region"))

    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))

    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))

    val SECRETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("secretArn"))

    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALGORITHM_DESCRIPTOR)
        field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR)
        field(DEVICEID_DESCRIPTOR)
        field(KEYTYPE_DESCRIPTOR)
        field(REGION_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(SECRETARN_DESCRIPTOR)
        field(URL_DESCRIPTOR)
    }

    // beginStruct must come before the field writes and endStruct after them; the field calls
    // inside apply run on the struct serializer that beginStruct returns.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // algorithm and keyType are written as their value string rather than as the Kotlin
            // object, while every other property here is already a string and is written as it is.
            input.algorithm?.let {
                field(ALGORITHM_DESCRIPTOR, it.value)
            }

            input.constantInitializationVector?.let {
                field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR, it)
            }

            input.deviceId?.let {
                field(DEVICEID_DESCRIPTOR, it)
            }

            input.keyType?.let {
                field(KEYTYPE_DESCRIPTOR, it.value)
            }

            input.region?.let {
                field(REGION_DESCRIPTOR, it)
            }

            input.resourceId?.let {
                field(RESOURCEID_DESCRIPTOR, it)
            }

            input.roleArn?.let {
                field(ROLEARN_DESCRIPTOR, it)
            }

            input.secretArn?.let {
                field(SECRETARN_DESCRIPTOR, it)
            }

            input.url?.let {
                field(URL_DESCRIPTOR, it)
            }
        }
        .endStruct()
}
