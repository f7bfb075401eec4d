/*
 * A single shared one-argument lambda that ignores its BuilderReceiver and returns null, with
 * arity 1 matching invoke.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class NullReceiverBlock(arity: Int) : Lambda<Any?>(arity), Function1<BuilderReceiver, Any?> {
    override fun invoke(receiver: BuilderReceiver): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance = NullReceiverBlock(1)
    }
}
