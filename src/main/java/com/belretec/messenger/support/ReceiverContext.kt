/*
 * Pairs a function descriptor with a receiver type and optional type info, returns that info to
 * callers, and prints only the descriptor.
 */
package com.belretec.messenger.support

internal class ReceiverContext(
    val declarationDescriptor: FunctionDescriptor2,
    receiverType: KotlinType,
    private val receiverTypeInfo: ReceiverTypeInfo?,
    typed: Typed?
) : ReceiverContextBase(receiverType, typed), ReceiverContextInterface {

    override fun getReceiverTypeInfo() = receiverTypeInfo

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
