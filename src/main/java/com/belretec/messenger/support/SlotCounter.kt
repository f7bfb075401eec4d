/*
 * Mutable slot state: capacity defaulting to 2, index starting at -1.
 */
package com.belretec.messenger.support

public class SlotCounter(
    val capacity: Int = 2,
) : SlotHolder {
    public var index: Int = -1
    public var listener: SlotListener? = null
    public var closed: Boolean = false
}
