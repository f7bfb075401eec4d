package com.belretec.messenger.support

/**
 * Advances the writer to the anchor and stores in the `effectiveNodeIndexOut` holder the number
 * of nodes counted on the way.
 */
internal object Rr1 : ss1(0, 2) {

  override fun c(parameter: Int): String {
    return when {
      gw0.v(parameter, 0) -> "effectiveNodeIndexOut"
      gw0.v(parameter, 1) -> "anchor"

      else -> super.c(parameter)
    }
  }

  override fun a(holders: vs1.b, applier: Dh<*>, writer: V82, scope: rO.a) {
    val effectiveNodeIndexOut = holders.b(0) as RG0
    val anchor = holders.b(1) as q7
    @Suppress("UNCHECKED_CAST")
    val nodeApplier = applier as Dh<Any?>
    val target: Int = writer.c(anchor)
    // Precondition: the writer must start strictly before the anchor.
    aO.i(writer.t < target)

    us1.a(writer, nodeApplier, target)

    val startPosition: Int = writer.t

    // Walk up to the nearest enclosing group that is a node, then count the nodes
    // between it and the current position.
    var expected = 0
    run {
      var current = writer.v
      // If no enclosing group is a node, current ends at -1 and counting starts from 0.
      while (current >= 0 && !UY1.g(writer.b, writer.p(current))) {
        current = writer.A(writer.b, current)
      }
      current++
      while (current < startPosition) {
        if (writer.r(startPosition, current)) {
          if (UY1.g(writer.b, writer.p(current))) {
            // entering a node resets the count
            expected = 0
          }
          current++
        } else {
          // A node group counts as one; any other group adds UY1.i and is skipped whole.
          expected += if (UY1.g(writer.b, writer.p(current))) 1 else UY1.i(writer.b, writer.p(current))
          current += writer.q(current)
        }
      }
    }

    // Advance to the anchor, counting the nodes that are skipped.
    while (writer.t < target) {
      if (writer.r(target, writer.t)) {
        val current = writer.t
        // Only node groups before writer.u go to the applier, and entering one restarts the count.
        if (current < writer.u && UY1.g(writer.b, writer.p(current))) {
          nodeApplier.c(writer.z(writer.t))
          expected = 0
        }
        writer.L()
      } else {
        expected += writer.G()
      }
    }

    // Postcondition: the writer sits exactly on the anchor.
    aO.i(writer.t == target)
    effectiveNodeIndexOut.a = expected
  }
}
