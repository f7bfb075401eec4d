package com.belretec.messenger.support

/**
 * Receiver block that always returns null and ignores its receiver.
 */
class NullReceiverBlock(arity: Int) : BaseLambda(arity), Function1<BuilderReceiver, Any?> {
    override fun invoke(receiver: BuilderReceiver): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance = NullReceiverBlock(1)
    }
}
