/*
 * Single-method contract; value may return null and any type.
 */
package com.belretec.messenger.support

/** An item that gives a value. */
interface Item {
    fun value(): Any?
}
