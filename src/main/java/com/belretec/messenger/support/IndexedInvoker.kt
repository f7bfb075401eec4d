/*
 * Returns a value chosen by kind: kind 0 calls target with index and yields Unit; any other kind
 * returns target's valueParameters entry at index.
 */
package com.belretec.messenger.support

internal class IndexedInvoker(
    private val target: Any,
    private val index: Int,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> (target as (Int) -> Unit)(index)
        else -> (target as Descriptor)
            .valueParameters[index]
    }
}
