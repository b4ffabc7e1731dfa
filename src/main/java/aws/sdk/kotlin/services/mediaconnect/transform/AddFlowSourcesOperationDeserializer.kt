package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.AddFlowSourcesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class AddFlowSourcesOperationDeserializer : HttpDeserialize<AddFlowSourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AddFlowSourcesResponse {
        // Error statuses go to throwAddFlowSourcesError before any of the body is read.
        if (!response.status.isSuccess()) {
            throwAddFlowSourcesError(context, response)
        }
        val builder = AddFlowSourcesResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built from an untouched builder, so every field keeps its
        // default.
        if (payload != null) {
            deserializeAddFlowSourcesOperationBody(builder, payload)
        }
        return builder.build()
    }
}
