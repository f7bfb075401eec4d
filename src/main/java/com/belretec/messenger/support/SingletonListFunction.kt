/*
 * Function object that wraps any one ListElement in a single-element list.
 */
package com.belretec.messenger.support

object SingletonListFunction : Function1<ListElement, List<ListElement>> {

    override fun invoke(item: ListElement): List<ListElement> {
        return listOf(item)
    }
}
