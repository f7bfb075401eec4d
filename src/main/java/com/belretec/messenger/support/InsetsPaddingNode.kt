/*
 * Pads its child by an inset value built from its own modifier and the one read from an ancestor,
 * and provides a second combination to descendants under the same key. When modifier locals
 * update, it stores ExcludedInsets(modifier, consumed) for measuring and
 * MeasureStateImpl(consumed, modifier) for providing. Before that first update, both hold modifier
 * unchanged.
 */
package com.belretec.messenger.support

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.unit.Constraints

class InsetsPaddingNode(private val modifier: InsetValues) :
    LayoutModifier, ModifierLocalConsumer, ModifierLocalProvider<InsetValues> {

    private val measureState = mutableStateOf(modifier)
    private val providedState = mutableStateOf(modifier)

    override val key: ProvidableModifierLocal<InsetValues>
        get() = ModifierHelper.defaultModifier
    override val value: InsetValues
        get() = providedState.value
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val consumed = with(scope) { ModifierHelper.defaultModifier.current }
        measureState.value = ExcludedInsets(modifier, consumed)
        providedState.value = MeasureStateImpl(consumed, modifier)
    }

    /**
     * Shrinks the constraints by the summed insets and measures the child with them. It then
     * reports the child size grown back by the insets, clamped to the constraints, and places the
     * child at start and top. For example, start 16, end 8, top 24 and bottom 0 reduce both width
     * and height by 24 and place the child at (16, 24).
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val start = measureState.value.startInset(this, layoutDirection)
        val top = measureState.value.topInset(this)
        val end = measureState.value.endInset(this, layoutDirection)
        val bottom = measureState.value.bottomInset(this)
        val horizontal = end + start
        val vertical = bottom + top
        val placeable = measurable.measure(
            constraints.offset(-horizontal, -vertical)
        )

        return layout(
            constraints.constrainWidth(placeable.width + horizontal),
            constraints.constrainHeight(placeable.height + vertical)
        ) {
            placeable.place(start, top)
        }


    }

    /**
     * Equality and hashCode use only modifier, so nodes built from equal InsetValues compare equal
     * whatever their stored state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingNode) return false
        return other.modifier == modifier
    }

    override fun hashCode(): Int {
      return  modifier.hashCode()
    }


}
