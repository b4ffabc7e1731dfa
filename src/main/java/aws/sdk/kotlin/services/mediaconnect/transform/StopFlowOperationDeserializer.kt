package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.StopFlowResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class StopFlowOperationDeserializer : HttpDeserialize<StopFlowResponse> {
    @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "REDUNDANT_ELSE_IN_WHEN", "DEPRECATION")
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StopFlowResponse {
        val response = response
        // Non-2xx responses throw in throwStopFlowError and never reach the builder.
        if (!response.status.isSuccess()) throwStopFlowError(context, response)
        val builder = StopFlowResponse.Builder()
        val payload = response.body.readAll()
        // A null payload leaves the builder untouched, so the response is built with no fields
        // set.
        if (payload != null) {
            deserializeStopFlowOperationBody(builder, payload)
        }
        return builder.build()
    }
}
