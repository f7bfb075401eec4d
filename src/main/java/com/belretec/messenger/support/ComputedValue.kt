/*
 * A single method that derives a possibly null value from a CompositionContext.
 */
package com.belretec.messenger.support

/** A value worked out from the composition's locals when read (ComputedValueHolder). */
interface ComputedValue {
    fun compute(context: CompositionContext): Any?
}
