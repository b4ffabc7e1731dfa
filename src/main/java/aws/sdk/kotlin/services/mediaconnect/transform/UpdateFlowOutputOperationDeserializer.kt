package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.UpdateFlowOutputResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateFlowOutputOperationDeserializer : HttpDeserialize<UpdateFlowOutputResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateFlowOutputResponse {
        // Non-success statuses go to throwUpdateFlowOutputError before the body is read.
        if (!response.status.isSuccess()) throwUpdateFlowOutputError(context, response)
        val builder = UpdateFlowOutputResponse.Builder()
        // A null body leaves the builder untouched, so an empty success response still builds a
        // response.
        response.body.readAll()?.let { deserializeUpdateFlowOutputOperationBody(builder, it) }
        return builder.build()
    }
}
