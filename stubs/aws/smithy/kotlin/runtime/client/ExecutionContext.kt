// Stand-in for the client runtime's execution context: the operations here only pass it on.
package aws.smithy.kotlin.runtime.client

/**
 * Holds no attributes here, unlike the runtime's context.
 */
class ExecutionContext
