package aws.sdk.kotlin.services.mediaconnect.transform

import aws.sdk.kotlin.services.mediaconnect.model.DescribeFlowResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class DescribeFlowOperationDeserializer : HttpDeserialize<DescribeFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeFlowResponse {
        // Error statuses go to throwDescribeFlowError before the body is read.
        if (!response.status.isSuccess()) {
            throwDescribeFlowError(context, response)
        }

        val builder = DescribeFlowResponse.Builder()
        val payload = response.body.readAll()
        // A missing body is not an error; the response is built with whatever defaults the builder
        // holds.
        if (payload != null) {
            deserializeDescribeFlowOperationBody(builder, payload)
        }

        return builder.build()
    }
}
