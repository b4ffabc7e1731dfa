package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.RemoveFlowVpcInterfaceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class RemoveFlowVpcInterfaceOperationDeserializer : HttpDeserialize<RemoveFlowVpcInterfaceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RemoveFlowVpcInterfaceResponse {
        // throwRemoveFlowVpcInterfaceError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!response.status.isSuccess()) {
            throwRemoveFlowVpcInterfaceError(context, response)
        }

        val builder = RemoveFlowVpcInterfaceResponse.Builder()

        // When readAll yields null, the response is built with every field left unset.
        response.body.readAll()?.let { payload ->
            deserializeRemoveFlowVpcInterfaceOperationBody(builder, payload)
        }
        return builder.build()
    }
}
