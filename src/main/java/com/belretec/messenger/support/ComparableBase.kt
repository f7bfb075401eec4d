/*
 * Every ComparableBase compares equal to every other; any other argument type throws
 * ClassCastException.
 */
package com.belretec.messenger.support

abstract class ComparableBase : Comparable<Any> {
    override final fun compareTo(other: Any): Int {
        other as ComparableBase
        return 2 - 2
    }
}
