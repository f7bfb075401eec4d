/*
 * Wraps one specified Compose Color as a foreground style with no brush. Construction rejects
 * Color.Unspecified, and equality goes through isSameColor rather than plain value equality.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

internal class ColorStyle(
  override val value: Color
) : ForegroundStyle {

  /**
   * Fails at construction, so a ColorStyle never holds an unspecified colour.
   */
  init {
    if (value == Color.Unspecified) {
      throw IllegalArgumentException(
        "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
      )
    }
  }

  override val brush: Brush? get() = null
  override val fontSize get() = value.toFontSize()

  /**
   * Returns this unless it equals Unspecified; other is called only in that case.
   */
  override fun ifUnspecified(other: () -> ForegroundStyle): ForegroundStyle {
    return if (this != Unspecified) {
      this
    } else {
      other()
    }
  }
  override fun merge(other: ForegroundStyle?): ForegroundStyle = merge(this, other)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorStyle) return false

    return value.isSameColor(other.value)
  }

  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String = "ColorStyle(value=${value.toStringValue()})"
}
