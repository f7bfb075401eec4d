/*
 * Callback that takes one descriptor and passes the stored comparator plus that descriptor, in
 * that order, to the consumer's handle.
 */
package com.belretec.messenger.support

class ComparatorInvoker(
    val consumer: PairHandler,
    val comparator: Descriptor,
) : (Descriptor) -> Unit {
    override fun invoke(second: Descriptor) {
        consumer.handle(comparator, second)
    }
}
