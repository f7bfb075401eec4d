/*
 * Immutable float rectangle in left, top, right, bottom form, whose transforms return new
 * instances. Offsets and sizes are Long values built by packFloats or packOffset and read back
 * with Size2.unpackX and Size2.unpackY.
 */
package com.belretec.messenger.support

import kotlin.math.max
import kotlin.math.min

public data class Rect2(
  public val left: Float,
  public val top: Float,
  public val right: Float,
  public val bottom: Float,
) {
  public val width: Float
    get() = right - left
  public val height: Float
    get() = bottom - top
  public val size: Long
    get() = ColorResolver2.packFloats(width, height)

  public val center: Long
    get() = BundleUtils.packOffset((left + width / 2), (top + height / 2))

  /**
   * Half-open: the left and top edges are inside, the right and bottom edges are not.
   */
  public operator fun contains(offset: Long): Boolean =
    (Size2.unpackX(offset) >= left && Size2.unpackX(offset) < right &&
      Size2.unpackY(offset) >= top && Size2.unpackY(offset) < bottom)

  public fun translate(dx: Float, dy: Float): Rect2 {
    return Rect2(left + dx, top + dy, right + dx, bottom + dy)
  }

  public fun translateByOffset(offset: Long): Rect2 =
    translate(Size2.unpackX(offset), Size2.unpackY(offset))

  public fun isEmpty(): Boolean = left >= right || top >= bottom

  public fun overlaps(other: Rect2): Boolean {
    // Shared edges don't count: (0,0,1,1) and (1,0,2,1) give false.
    return (!(right <= other.left) && !(other.right <= left) && !(bottom <= other.top) && !(other.bottom <= top))
  }

  /**
   * Disjoint inputs give an inverted rect, e.g. (0,0,1,1) with (2,2,3,3) yields (2,2,1,1), which
   * isEmpty reports as empty.
   */
  public fun intersect(other: Rect2): Rect2 {
    return Rect2(
      max(this.left, other.left),
      max(this.top, other.top),
      min(this.right, other.right),
      min(this.bottom, other.bottom)
    )
  }

  override fun toString(): String =
    "Rect.fromLTRB(${left.format()}, ${top.format()}, " +
      "${right.format()}, ${bottom.format()})"

  public companion object {
    public val Zero: Rect2 = Rect2(0f, 0f, 0f, 0f)
  }
}
