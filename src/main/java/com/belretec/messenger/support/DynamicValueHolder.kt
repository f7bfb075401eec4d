/*
 * Evaluates to the wrapped source's current value and ignores the given context.
 */
package com.belretec.messenger.support

data class DynamicValueHolder<T>(
  val state: ConsentSource<T>,
) : ComputedValue {
  override fun evaluate(compositionContext: LocalValueMap): Any? {
    return state.value
  }
}
