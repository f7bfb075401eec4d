/*
 * Holds one counter that starts at zero and is changed directly through its field.
 */
package com.belretec.messenger.support

/** A mutable count shared between a collector and its caller (how many values were skipped so far). */
class Metrics {
    @JvmField
    var count: Int = 0
}
