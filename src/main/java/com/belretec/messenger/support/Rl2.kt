package com.belretec.messenger.support

class Rl2(
  val h: sm2,
  offsetMapping: cq1 = bq1.a,
  val i: an2?,
  layoutState: zn2 = zn2(),
) : Pq(
  h.a,
  h.b,
  i?.a,
  offsetMapping,
  layoutState,
  null
) {

  /**
   * Returns the command from [function] as a list when the selection is collapsed,
   * otherwise the commands built from the current selection.
   */
  fun y(function: (Rl2) -> Db0?): List<Db0>? {
    val path: List<Db0>?
    val f = this.f
    // When Bn2.b(f) holds, a null command gives a null list rather than an empty one.
    if (Bn2.b(f)) {
      val command = function(this)
      path = if (command != null) listOf(command) else null
    } else {
      // Both O42 ends take Bn2.e(f), so the two positions are equal.
      path = listOf(CL("", 0), O42(Bn2.e(f), Bn2.e(f)))
    }
    return path
  }

  /**
   * Moves the cursor vertically by [columns] times the height of the visible bounds and
   * returns the resulting offset in the original text.
   */
  fun z(bounds: an2, columns: Int): Int {
    val start = bounds.b
    // YN1.f is used when bounds.b or bounds.c is null, or when O returns null.
    val rect = if (start != null) {
      bounds.c?.O(start, true) ?: YN1.f
    } else {
      YN1.f
    }
    val selectionPacked = h.b
    val offsetMapping = this.d
    // The low 32 bits of h.b hold the offset; 0x0000000500000009 gives 9.
    val originalToTransformed = offsetMapping.originalToTransformed((selectionPacked and 0xffffffffL).toInt())
    val layout = bounds.a
    val cursorRect = layout.c(originalToTransformed)
    // With columns 0, y equals the cursor's own top, so the line is unchanged.
    val line = s82.b(rect.e()) * columns
    val y = line + cursorRect.b
    val position = Mi.a(cursorRect.a, y)
    val transformedOffset = layout.b.e(position)
    // Maps back so the result is an offset in the original text.
    return offsetMapping.transformedToOriginal(transformedOffset)
  }
}
