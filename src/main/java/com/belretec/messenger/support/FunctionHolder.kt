/*
 * Sealed base class that carries a two-argument function for its subclasses.
 */
package com.belretec.messenger.support

public sealed class FunctionHolder(
  @JvmField public val block: Function2<Any?, Any?, Any?>
) {
  public companion object {
  }
}
