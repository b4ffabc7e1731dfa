/*
 * Reads one JSON object into an Entitlement by matching each key to a field descriptor and filling
 * a builder in whatever order the keys arrive. The object descriptor registers the seven field
 * descriptors so that findNextFieldIndex can turn a JSON key into a descriptor index. Nested
 * encryption data is handed to deserializeEncryptionDocument with the same deserializer, while the
 * subscribers array is read inline. The Entitlement is built only after the whole object has been
 * consumed.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Entitlement
import aws.sdk.kotlin.services.mediaconnect.model.EntitlementStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEntitlementDocument(deserializer: Deserializer): Entitlement {
    val builder = Entitlement.Builder()
    val DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("dataTransferSubscriberFeePercent"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryption"))
    val ENTITLEMENTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementArn"))
    val ENTITLEMENTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementStatus"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val SUBSCRIBERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("subscribers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENCRYPTION_DESCRIPTOR)
        field(ENTITLEMENTARN_DESCRIPTOR)
        field(ENTITLEMENTSTATUS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SUBSCRIBERS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object has no more keys and ends the loop. A key that matches
            // no descriptor falls to skipValue, which consumes its value so the reader lands on
            // the next key instead of failing.
            when (findNextFieldIndex()) {
                DATATRANSFERSUBSCRIBERFEEPERCENT_DESCRIPTOR.index -> builder.dataTransferSubscriberFeePercent = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENCRYPTION_DESCRIPTOR.index -> builder.encryption = deserializeEncryptionDocument(deserializer)
                ENTITLEMENTARN_DESCRIPTOR.index -> builder.entitlementArn = deserializeString()
                // The status arrives as a plain string and is converted with
                // EntitlementStatus.fromValue rather than stored as text.
                ENTITLEMENTSTATUS_DESCRIPTOR.index -> builder.entitlementStatus= EntitlementStatus.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                SUBSCRIBERS_DESCRIPTOR.index -> {
                    // A fresh list is made each time the key appears, so a repeated "subscribers"
                    // key replaces the earlier list. For example, ["a", null, "b"] becomes ["a",
                    // "b"], because null elements are consumed and dropped.
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SUBSCRIBERS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null still has to be consumed with deserializeNull so that
                            // the reader moves past it before hasNextElement is checked again.
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                    // This assignment runs even when the array is empty, so [] gives an empty list
                    // rather than leaving subscribers unset.
                    builder.subscribers = col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields missing from the input keep whatever default the builder holds.
    return builder.build()
}
