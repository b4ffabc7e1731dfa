package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.TagResourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class TagResourceOperationDeserializer : HttpDeserialize<TagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TagResourceResponse {
        // Non-success statuses go to the error path instead of building a response.
        if (!response.status.isSuccess()) throwTagResourceError(context, response)

        // A successful response carries no fields, so the body is never parsed and an empty
        // response is built.
        val builder = TagResourceResponse.Builder()
        
        return builder.build()
    }
}
