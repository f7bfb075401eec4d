/*
 * Answers position and alignment-line queries for a coordinator by reading its lookahead
 * coordinator rather than the coordinator itself. Each method asserts with !! that findLookahead
 * returns a value, so each throws NullPointerException when none exists.
 */
package com.belretec.messenger.support

import androidx.compose.ui.node.NodeCoordinator

class AlignmentLineModifier(host: ViewHost) : ModifierBase(host) {
    override fun calculatePosition(coordinator: CoordinatorBase, position: Long): Long {
        val lookahead: LookaheadCoordinator = coordinator.findLookahead()!!
        val packed: Long = lookahead.position
        // The lookahead position packs x in the high 32 bits and y in the low 32 bits; for example
        // packed 0x0000000A00000014 becomes (10, 20), which is then added to the given position.
        val offset: Long = Size2.plus(BundleUtils.offsetOf((packed shr 32).toInt(), (packed and 0xffffffffL).toInt()), position)
        return offset
    }

    override fun calculateAlignmentLines(coordinator: CoordinatorBase): Map<FunctionHolder, Int> {
        val lookahead: LookaheadCoordinator = coordinator.findLookahead()!!
        return lookahead.layoutResult().alignmentLines()
    }

    override fun calculateAlignmentLine(coordinator: CoordinatorBase, line: FunctionHolder): Int {
        val node: NodeCoordinator = coordinator.findLookahead()!!
        val value: Int = node.alignmentLinePosition(line)
        return value
    }
}
