/*
 * Describes a text selection confined to one selectable: every anchor query returns the same
 * anchor and getSize is 1. getDirection works out the cross status from the two offsets and falls
 * back to the anchor when they are equal. selectionFor stores a handle under the anchor's
 * selectableId after making its crossed flag match its offsets. differsFrom reports whether
 * another layout has to be treated as a change.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.runtime.Anchor

class SingleSelectionLayout(
    val isStartHandle: Boolean,
    val startOffset: Int,
    val endOffset: Int,
    val handleInfo: HandleInfo?,
    val anchor: Anchor
) : SelectionLayoutInfo {

    override fun selectsStart(): Boolean {
        return isStartHandle
    }

    override fun startAnchor(): Anchor {
        return anchor
    }

    override fun handle(): HandleInfo? {
        return handleInfo
    }

    override fun endAnchor(): Anchor {
        return anchor
    }

    override fun endOffset(): Int {
        return endOffset
    }

    override fun centerAnchor(): Anchor {
        return anchor
    }

    /**
     * For example, start 3 and end 7 gives 2, start 7 and end 3 gives 1, and equal offsets defer
     * to anchor.crossDirection().
     */
    override fun getDirection(): Int {
        if (startOffset < endOffset) {
            return 2
        }
        return if (startOffset > endOffset) {
            1
        } else anchor.crossDirection()
    }

    override fun getSize(): Int {
        return 1
    }

    override fun traverse(function: (Any?) -> Unit) {
    }

    override fun anchorFor(): Anchor {
        return anchor
    }

    override fun startOffset(): Int {
        return startOffset
    }

    override fun selectionFor(handle: HandleInfo): SelectionBuilder {
        val crossed: Boolean = handle.crossed
        val end: HandleInfo.AnchorPoint = handle.end
        val start: HandleInfo.AnchorPoint = handle.start
        // Flip the crossed flag when it does not match the actual order of the endpoints
        val adjusted: HandleInfo =
            if (!crossed && start.offset > end.offset || crossed && start.offset <= end.offset) handle.copy(crossed = !crossed) else handle
        // For example, start 10, end 4 and crossed false is copied with crossed true, while start
        // 4, end 4 and crossed true becomes false, since equal offsets count as not crossed.
        val selectableId: Long = anchor.selectableId
        val builder: SelectionBuilder = SelectionBuilder()
        builder.set(selectableId, adjusted)
        return builder
    }

    /**
     * Returns false only when this layout has handle info and other is a SingleSelectionLayout
     * with the same offsets, the same handle side and an anchor with the same selectableId and raw
     * offsets. A null handleInfo, a null other or any other type counts as different. The other
     * layout's handleInfo is not compared.
     */
    override fun differsFrom(other: SelectionLayoutInfo?): Boolean {
        if (handleInfo != null && other != null && other is SingleSelectionLayout) {
            val layout: SingleSelectionLayout = other
            if (startOffset == layout.startOffset) {
                if (endOffset == layout.endOffset && isStartHandle == layout.isStartHandle) {
                    val ownAnchor: Anchor = anchor
                    val otherAnchor: Anchor = layout.anchor
                    if (ownAnchor.selectableId == otherAnchor.selectableId && ownAnchor.rawStartOffset == otherAnchor.rawStartOffset && ownAnchor.rawEndOffset == otherAnchor.rawEndOffset) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * The crossed field is the text CrossStatus gives for getDirection, so it follows the offsets
     * instead of any stored flag.
     */
    override fun toString(): String {
        return "SingleSelectionLayout(isStartHandle=" + isStartHandle + ", crossed=" + CrossStatus.describe(
            getDirection()
        ) + ", info=\n\t" + anchor + ')'
    }

    companion object LayoutCompanion {
    }
}
