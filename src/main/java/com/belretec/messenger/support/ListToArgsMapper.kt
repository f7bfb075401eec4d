/*
 * Rebuilds an argument entry from a saved list, where index 0 holds the name and index 1 the saved
 * value.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ListToArgsMapper : Lambda<Arguments.Entry>(1), Function1<Any?, Arguments.Entry> {
    companion object {
        val INSTANCE: ListToArgsMapper = ListToArgsMapper()
    }

    override fun invoke(p1: Any?): Arguments.Entry {
        val list = p1 as List<Any?>
        val first = list[0]
        // A null name throws NullPointerException here rather than producing an entry.
        val name = (if (first != null) first as String else null)!!
        val second = list[1]
        val saver = ArgumentSavers.valueSaver
        // A saved false or null gives a null value; anything else goes through the value saver's
        // restore, so ["id", false] becomes Entry("id", null).
        val value = if (second != false && second != null) {
            (saver.restore as Function1<Any, Any?>).invoke(second) as ArgumentValue?
        } else {
            null
        }
        return Arguments.Entry(name, value)
    }
}
