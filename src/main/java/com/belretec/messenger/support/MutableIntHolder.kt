/*
 * Boxes a mutable Int; toString shows the value and a hex hash.
 */
package com.belretec.messenger.support

public class MutableIntHolder(public var value: Int = 0) {
    override fun toString(): String = "IntRef(element = $value)@${hashCode().toString(16)}"
}
