/*
 * Reads one Reservation JSON object into its builder. It takes four string keys (offeringArn,
 * reservationArn, reservationName, start) and skips any other key along with its value. Keys that
 * do not appear leave their properties null.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Reservation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReservationDocument(deserializer: Deserializer): Reservation {
    val builder = Reservation.Builder()
    val OFFERINGARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("offeringArn"))
    val RESERVATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reservationArn"))
    val RESERVATIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reservationName"))
    val START_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("start"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OFFERINGARN_DESCRIPTOR)
        field(RESERVATIONARN_DESCRIPTOR)
        field(RESERVATIONNAME_DESCRIPTOR)
        field(START_DESCRIPTOR)
    }
    // The loop ends only when findNextFieldIndex returns null at the close of the object. Unknown
    // keys are consumed by skipValue so the reader lands on the next key.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                OFFERINGARN_DESCRIPTOR.index -> builder.offeringArn = deserializeString()
                RESERVATIONARN_DESCRIPTOR.index -> builder.reservationArn = deserializeString()
                RESERVATIONNAME_DESCRIPTOR.index -> builder.reservationName = deserializeString()
                // start is kept as the raw JSON string. No date or time parsing happens here, so
                // its format passes through unchanged.
                START_DESCRIPTOR.index -> builder.start = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
