/*
 * Wraps a function of CompositionContext as a ComputedValue; compute just applies that function to
 * the given context.
 */
package com.belretec.messenger.support

class ComputedValueHolder(
  val computation: (CompositionContext) -> Any?,
) : ComputedValue {

  override fun compute(context: CompositionContext): Any? = computation(context)

  /**
   * Equality and hashCode both rest on the computation's own equals and hashCode, so the two stay
   * consistent with each other.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComputedValueHolder) return false

    if (computation != other.computation) return false

    return true
  }

  override fun hashCode(): Int {
    return computation.hashCode()
  }

  override fun toString(): String {
    return "ComputedValueHolder(compute=$computation)"
  }
}
