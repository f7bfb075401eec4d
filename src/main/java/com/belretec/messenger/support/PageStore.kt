/*
 * Example: 2 leading nulls, 5 items and 3 trailing nulls make ten positions, with the items at
 * indices 2 to 6.
 */
package com.belretec.messenger.support

/** The loaded pages of a paged list: how many items are loaded and how many placeholders lead and trail them. */
interface PageStore<T> : PagedSnapshot<T> {
    val dataCount: Int
    val leadingNullCount: Int
    val trailingNullCount: Int
}
