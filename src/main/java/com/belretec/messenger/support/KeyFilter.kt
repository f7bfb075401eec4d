/*
 * One-method contract; the collection's order and mutability are unspecified.
 */
package com.belretec.messenger.support

/** A filter that holds keys. */
interface KeyFilter {
    fun keys(): Collection<String>
}
