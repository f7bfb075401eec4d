/*
 * target is read-only here, though implementers may still return a different object on each read.
 */
package com.belretec.messenger.support

/** Owns the [target] that collected pairs are handed on with. */
interface PairCollectorHost {
    val target: PairTarget
}
