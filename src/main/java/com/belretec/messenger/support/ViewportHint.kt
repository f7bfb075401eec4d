/*
 * Interface of two read-only Int properties; implementers supply both counts.
 */
package com.belretec.messenger.support

/** Where the viewport is in the presented list: how many items lie before and after it. */
interface ViewportHint {
    val presentedItemsBefore: Int
    val presentedItemsAfter: Int
}
