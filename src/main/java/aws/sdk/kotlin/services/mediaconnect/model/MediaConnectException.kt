/*
 * Common base for this service's errors. Catching it, as the example does, also catches every
 * subclass such as BadRequestException.
 */
package aws.sdk.kotlin.services.mediaconnect.model

import aws.sdk.kotlin.runtime.AwsServiceException

open class MediaConnectException : AwsServiceException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
