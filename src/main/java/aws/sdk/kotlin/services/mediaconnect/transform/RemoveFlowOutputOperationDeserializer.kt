package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowOutputResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class RemoveFlowOutputOperationDeserializer : HttpDeserialize<RemoveFlowOutputResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowOutputResponse {
        val builder = RemoveFlowOutputResponse.Builder()

        // throwRemoveFlowOutputError returns Nothing, so only a success status gets past this line
        // to body parsing.
        if (!response.status.isSuccess()) throwRemoveFlowOutputError(context, response)

        // A null body is skipped, and the response is built with flowArn and outputArn left unset.
        response.body.readAll()?.let { deserializeRemoveFlowOutputOperationBody(builder, it) }
        return builder.build()
    }
}
