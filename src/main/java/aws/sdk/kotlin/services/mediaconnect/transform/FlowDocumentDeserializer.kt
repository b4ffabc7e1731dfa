/*
 * Reads a Flow JSON object field by field into Flow.Builder and hands nested values to other
 * document readers. Entitlements, mediaStreams, outputs and sources go through list loops, source
 * and sourceFailoverConfig through single struct readers, and status through Status.fromValue. All
 * nested reads use the same outer deserializer, so they consume input in order from one shared
 * stream. The result is built only after the loop reaches the end of the object.
 */
package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.Entitlement
import aws.sdk.kotlin.services.mediaconnect.model.Flow
import aws.sdk.kotlin.services.mediaconnect.model.MediaStream
import aws.sdk.kotlin.services.mediaconnect.model.Output
import aws.sdk.kotlin.services.mediaconnect.model.Source
import aws.sdk.kotlin.services.mediaconnect.model.Status
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one Flow JSON object; keys absent from the input leave their builder property unset.
 */
internal fun deserializeFlowDocument(deserializer: Deserializer): Flow {
    val builder = Flow.Builder()
    // Ten descriptors, one per Flow key; each is also registered in OBJ_DESCRIPTOR below so that
    // findNextFieldIndex can report its index.
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENTITLEMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("entitlements"))
    val FLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("flowArn"))
    val MEDIASTREAMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("mediaStreams"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OUTPUTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputs"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("source"))
    val SOURCEFAILOVERCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourceFailoverConfig"))
    val SOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("sources"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(ENTITLEMENTS_DESCRIPTOR)
        field(FLOWARN_DESCRIPTOR)
        field(MEDIASTREAMS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OUTPUTS_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
        field(SOURCEFAILOVERCONFIG_DESCRIPTOR)
        field(SOURCES_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    // Key order in the input does not matter; a key that appears twice is assigned twice, and the
    // later value wins.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Null list elements are consumed and dropped in each list below.
                ENTITLEMENTS_DESCRIPTOR.index -> builder.entitlements = deserializer.deserializeList(ENTITLEMENTS_DESCRIPTOR) {
                    // An empty JSON array yields an empty list, not null; the property stays null
                    // only when the key is absent. For [e1, null, e2] the list ends with two
                    // entries.
                    val col0 = mutableListOf<Entitlement>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            col0.add(deserializeEntitlementDocument(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                FLOWARN_DESCRIPTOR.index -> builder.flowArn = deserializeString()
                MEDIASTREAMS_DESCRIPTOR.index -> builder.mediaStreams = deserializer.deserializeList(MEDIASTREAMS_DESCRIPTOR) {
                    val col0 = mutableListOf<MediaStream>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            // MediaStream is read through an extension call on the deserializer,
                            // while the other element types take it as an argument; both forms
                            // read from the same stream.
                            col0.add(deserializer.deserializeMediaStreamDocument())
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                OUTPUTS_DESCRIPTOR.index -> builder.outputs = deserializer.deserializeList(OUTPUTS_DESCRIPTOR) {
                    val col0 = mutableListOf<Output>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            col0.add(deserializeOutputDocument(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // source and each element of sources are read by the same
                // deserializeSourceDocument, so both end up as Source objects from one reader.
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeSourceDocument(deserializer)
                SOURCEFAILOVERCONFIG_DESCRIPTOR.index -> builder.sourceFailoverConfig = deserializeFailoverConfigDocument(deserializer)
                SOURCES_DESCRIPTOR.index -> builder.sources = deserializer.deserializeList(SOURCES_DESCRIPTOR) {
                    val col0 = mutableListOf<Source>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            col0.add(deserializeSourceDocument(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // Matching is exact and case-sensitive: "ACTIVE" gives Status.Active, while
                // "active" or any string outside the seven listed values gives null instead of an
                // error.
                STATUS_DESCRIPTOR.index -> builder.status = Status.fromValue(deserializeString())
                // A null from findNextFieldIndex means no fields remain; unknown keys go to
                // skipValue so that later keys are still found.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
