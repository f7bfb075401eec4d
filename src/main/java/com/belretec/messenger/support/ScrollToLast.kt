/*
 * Scrolls to index itemCount minus 3; for example, a 10-item list scrolls to index 7.
 */
package com.belretec.messenger.support

suspend fun ListScrollState.scrollToLast() {
    val index = content.items.itemCount() - 3
    scrollToItem(index)
}
