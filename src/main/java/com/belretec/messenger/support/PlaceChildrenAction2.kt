/*
 * Places up to two measured children in a totalWidth by totalHeight area. With both present, each
 * is centered horizontally and stacked vertically from the offsets and fixed panel sizes; with
 * one, it sits at the left edge, vertically centered.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

/**
 * A layout action that places the start and end children within the specified bounds.
 */
class PlaceChildrenAction2(
    val startPlaceable: MeasuredChild?,
    val endPlaceable: MeasuredChild?,
    val arrangement: MeasureContext,
    val totalWidth: Int,
    val totalHeight: Int,
    val startOffset: Int?,
    val endOffset: Int?
) : LambdaBase<Unit>(1), Function1<MeasuredChild.Placer, Unit> {
    override fun invoke(placer: MeasuredChild.Placer) {
        val endPlaceable = endPlaceable
        val totalHeight = totalHeight
        val startPlaceable = startPlaceable

        when {
            startPlaceable != null && endPlaceable != null -> {
                // Both offsets must be non-null here; the !! throws otherwise.
                val startOffset = this.startOffset!!
                val endOffset = this.endOffset!!
                val expectedMidPoint = if (startOffset == endOffset) {
                    PanelSizes.sameOffsetGap
                } else {
                    PanelSizes.differentOffsetGap
                }

                // The gap depends on whether the two offsets are equal; it and the handle size are
                // rounded to pixels.
                val anchorOffset = arrangement.roundToPxFromFloat(expectedMidPoint)
                val handleMidPoint = arrangement.roundToPxFromFloat(HandleDefaults.size) + anchorOffset
                val startBottomGap = arrangement.roundToPx(PanelSizes.labelSpacing) + endPlaceable.height - startOffset
                val startLeftGap = (totalWidth - startPlaceable.width) / 2
                // For example, totalHeight 200, endOffset 20 and handleMidPoint 40 give 140 for
                // the start child. With labelSpacing 8 px, end height 30 and startOffset 10,
                // startBottomGap is 28, so the end child goes at 112, above it.
                val endTopAndBottomGap = totalHeight - endOffset - handleMidPoint

                MeasuredChild.Placer.place(
                    placer,
                    startPlaceable,
                    startLeftGap,
                    (endTopAndBottomGap)
                )
                MeasuredChild.Placer.place(
                    placer,
                    endPlaceable,
                    (totalWidth - endPlaceable.width) / 2,
                    (endTopAndBottomGap - startBottomGap)
                )
            }
            startPlaceable != null -> {
                MeasuredChild.Placer.place(
                    placer,
                    startPlaceable,
                    0,
                    (totalHeight - startPlaceable.height) / 2
                )
            }
            endPlaceable != null -> {
                MeasuredChild.Placer.place(
                    placer,
                    endPlaceable,
                    0,
                    (totalHeight - endPlaceable.height) / 2
                )
            }
        }
    }
}
