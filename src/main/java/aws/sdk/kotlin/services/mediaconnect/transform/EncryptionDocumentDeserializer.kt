/*
 * Reads a JSON object into an Encryption model. Nine string-valued field descriptors, each tied to
 * one JSON key, are registered in a single object descriptor. deserializeStruct then walks the
 * object's keys, and each recognised key's value is stored on an Encryption.Builder. The builder
 * is turned into the result once the object ends.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Algorithm
import aws.sdk.kotlin.services.mediaconnect.model.Encryption
import aws.sdk.kotlin.services.mediaconnect.model.KeyType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEncryptionDocument(deserializer: Deserializer): Encryption {
    val builder = Encryption.Builder()
    val ALGORITHM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("algorithm"))
    val CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("constantInitializationVector"))
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deviceId"))
    val KEYTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyType"))
    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("region"))
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val SECRETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("secretArn"))
    val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
    // Registering each descriptor here gives it the index that findNextFieldIndex reports, so a
    // descriptor left out of this block would never be matched and its key would be skipped.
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may arrive in any order. A key seen twice overwrites the earlier value, and a
            // key absent from the JSON leaves its builder property unset.
            when (findNextFieldIndex()) {
                // algorithm and keyType are read as plain strings and then turned into their model
                // types by fromValue.
                ALGORITHM_DESCRIPTOR.index -> builder.algorithm = Algorithm.fromValue(deserializeString())
                CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR.index -> builder.constantInitializationVector = deserializeString()
                DEVICEID_DESCRIPTOR.index -> builder.deviceId = deserializeString()
                KEYTYPE_DESCRIPTOR.index -> builder.keyType = KeyType.fromValue(deserializeString())
                REGION_DESCRIPTOR.index -> builder.region = deserializeString()
                RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                SECRETARN_DESCRIPTOR.index -> builder.secretArn = deserializeString()
                URL_DESCRIPTOR.index -> builder.url = deserializeString()
                // null marks the end of the object and leaves the loop. Any unregistered key falls
                // to else, where its value is skipped so that reading stays aligned on the next
                // key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
