/*
 * Converts a millisecond value into a scroll offset, negated when the owner is reversed. It then
 * delivers the offset either straight to the target or through the owner's timeline.
 */
package com.belretec.messenger.support

class ScrollOffsetHandler(val owner: ScrollOwner, val target: ScrollTarget) : (Milliseconds) -> Unit {
    override fun invoke(millis: Milliseconds) {
        val timeline = owner.timeline
        if (timeline == null) {
            val anim = owner.offsetCalculator
            val orientationOffset = Size2.scale(millis.value, if (owner.isReversed) -1f else 1f)
            // Without a timeline, only the component on the owner's orientation axis is converted
            // and applied, so a vertical owner uses the height part.
            ComposerUpdater.applyDelta(
                target,
                anim.convert(if (owner.orientation == Orientation.Vertical) Size2.height(orientationOffset) else Size2.width(orientationOffset))
            )
        } else {
            val deltaMillis = millis.value
            val offsetToScroll = Size2.scale(deltaMillis, if (owner.isReversed) -1f else 1f)
            // With a timeline, the whole offset is passed on together with a DragOffsetHandler for
            // the same owner and target.
            timeline.advance(
                offsetToScroll,
                FrameTiming.standard,
                DragOffsetHandler(owner, target)
            )
        }
    }
}
