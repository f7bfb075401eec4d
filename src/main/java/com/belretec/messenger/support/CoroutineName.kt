/*
 * Coroutine context element carrying a name under its companion key, so a context holds at most
 * one; equality and hash use only the name, so equal names compare equal.
 */
package com.belretec.messenger.support

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class CoroutineName(
    public val name: String
) : AbstractCoroutineContextElement(Key) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        return name == other.name
    }

    public override fun hashCode(): Int = name.hashCode()

    public override fun toString(): String = "CoroutineName($name)"

    public companion object Key : CoroutineContext.Key<CoroutineName>
}
