package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowSourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class RemoveFlowSourceOperationDeserializer : HttpDeserialize<RemoveFlowSourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowSourceResponse {
        // Non-2xx statuses never return; the error path always throws, so the builder below only
        // runs on success.
        if (!response.status.isSuccess()) {
            throwRemoveFlowSourceError(context, response)
        }

        val builder = RemoveFlowSourceResponse.Builder()
        val payload = response.body.readAll()
        // A missing body leaves the builder untouched, so build() yields a response with no fields
        // set.
        if (payload != null) {
            deserializeRemoveFlowSourceOperationBody(builder, payload)
        }

        return builder.build()
    }
}
