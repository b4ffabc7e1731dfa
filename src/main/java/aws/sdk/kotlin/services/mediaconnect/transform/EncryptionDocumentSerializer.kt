/*
 * Writes an Encryption model as a JSON object, the reverse of deserializeEncryptionDocument. The
 * same nine key names are declared as field descriptors and grouped in one object descriptor.
 * serializeStruct then emits one string field for each property that is set.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Encryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEncryptionDocument(serializer: Serializer, input: Encryption) {
    // These JSON names must match those in deserializeEncryptionDocument, or a written object
    // would not read back into the same fields.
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped, so unset fields are left out of the JSON rather than
        // written as null, and keys are written in the order of these calls.
        input.algorithm?.let { field(ALGORITHM_DESCRIPTOR, it.value) }
        input.constantInitializationVector?.let { field(CONSTANTINITIALIZATIONVECTOR_DESCRIPTOR, it) }
        input.deviceId?.let { field(DEVICEID_DESCRIPTOR, it) }
        // Like algorithm above, keyType is written as its value string, the form that fromValue
        // reads back.
        input.keyType?.let { field(KEYTYPE_DESCRIPTOR, it.value) }
        input.region?.let { field(REGION_DESCRIPTOR, it) }
        input.resourceId?.let { field(RESOURCEID_DESCRIPTOR, it) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        input.secretArn?.let { field(SECRETARN_DESCRIPTOR, it) }
        input.url?.let { field(URL_DESCRIPTOR, it) }
    }
}
