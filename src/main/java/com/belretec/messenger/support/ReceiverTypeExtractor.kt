/*
 * A function object that reads a descriptor's extension receiver and returns its type, with one
 * shared instance of arity 1.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

/**
 * Returns the type of a descriptor's extension receiver parameter.
 */
class ReceiverTypeExtractor(arity: Int) :
    LambdaBase<Any?>(arity), Function1<Descriptor, TypeReference> {
    override fun invoke(descriptor: Descriptor): TypeReference {
        // Throws if the descriptor has no extension receiver or if the receiver is not a
        // TypedReceiverParameter.
        val receiver = descriptor.extensionReceiverParameter!!
        return (receiver as TypedReceiverParameter).type
    }

    companion object {
        @JvmField
        val instance = ReceiverTypeExtractor(1)
    }
}
