/*
 * Provides a two-argument lambda whose kind picks its role. Kind 0 is a subcompose measure policy
 * that gives each tab an equal width and a shared row height, and computes each tab's position and
 * indicator width. It then hands the placeables, positions and sizes to TabsPlacementLambda for
 * placement. Any other kind is a composable body that remembers a kind-0 instance and passes it to
 * SubcomposeLayouts.layout.
 */
package com.belretec.messenger.support

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TabSlots
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.internal.IntRef
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda as LambdaBase

import androidx.compose.foundation.layout.FillElement
import kotlin.math.max
import kotlin.math.min

class PaintersLayoutLambda (
    val tabs: ComposableLambda,
    val decoration: Function2<*, *, *>,
    val tabPositionsContent: ColorScheme,
    val kind: Int,
) : LambdaBase<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Measures the tabs with equal widths and lays them out in a single row.
                val scope = first as SubcomposeMeasureScope
                val constraints = (second as Constraints).value
                val maxWidth = Constraints.maxWidth(constraints)
                // The tabs content is subcomposed into the TabSlots.Tabs slot, giving one
                // measurable per tab.
                val measurables = scope.subcompose(TabSlots.Tabs, tabs)
                val tabCount = measurables.size
                val tabWidth = IntRef()
                if (tabCount > 0) {
                    // Integer division drops the remainder, so 361 px over 3 tabs gives 120 px
                    // each and leaves 1 px unused. With no tabs, the width keeps its initial value
                    // and no division by zero happens.
                    tabWidth.element = maxWidth / tabCount
                }
                var rowHeight = 0
                for (index in 0 until measurables.size) {
                    val measurable: IntrinsicMeasurable = measurables[index] as Measurable
                    // The row height is the tallest tab's intrinsic height at the shared width, so
                    // every tab gets the same height.
                    rowHeight = max(measurable.maxIntrinsicHeight(tabWidth.element), rowHeight)
                }
                val placeables = ArrayList<Any?>(measurables.size)
                for (index in 0 until measurables.size) {
                    val measurable = measurables[index] as Measurable
                    val width = tabWidth.element
                    // Fixed minimum and maximum constraints force each tab to exactly tabWidth by
                    // rowHeight.
                    placeables.add(measurable.measure(Constraints.of(width, width, rowHeight, rowHeight)))
                }
                val positions = ArrayList<TabPosition>(tabCount)
                for (index in 0 until tabCount) {
                    // Content width is the tab's intrinsic width, capped at the tab width, minus
                    // the horizontal text padding on both sides.
                    val contentWidth = scope.toDp(
                        min((measurables[index] as Measurable).maxIntrinsicWidth(rowHeight), tabWidth.element)
                    ) - TabDimensions.horizontalTextPadding * 2
                    // The indicator is never narrower than 24 dp. For example, content of 40 dp
                    // with 12 dp padding gives 40 − 24 = 16 dp, which is raised to 24 dp.
                    val indicatorWidth = maxOf(Dp(contentWidth), Dp(24f))
                    positions.add(
                        TabPosition(
                            scope.toDp(tabWidth.element) * index,
                            scope.toDp(tabWidth.element),
                            indicatorWidth.value,
                        )
                    )
                }
                scope.layout(
                    maxWidth,
                    rowHeight,
                    TabsPlacementLambda(
                        placeables,
                        scope,
                        decoration,
                        tabWidth,
                        constraints,
                        rowHeight,
                        tabPositionsContent,
                        positions,
                        maxWidth,
                    ),
                )
            }
            else -> {
                val composer = first as Composer
                // When the low changed bits equal 2 and the composer is skipping, nothing this
                // body reads has changed, so recomposition skips it.
                if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: FillElement = androidx.compose.foundation.layout.c.a
                    val impl = composer as ComposerImpl
                    val changed = impl.changed(tabs) or impl.changed(decoration) or impl.changed(tabPositionsContent)
                    var measurePolicy = impl.rememberedValue()
                    // The measure policy is rebuilt only when tabs, decoration or
                    // tabPositionsContent changed, or when nothing is remembered yet. Otherwise
                    // the stored instance is reused across recompositions.
                    if (changed || measurePolicy === EmptySlot.VALUE) {
                        measurePolicy = PaintersLayoutLambda(tabs, decoration, tabPositionsContent, 0)
                        impl.updateRememberedValue(measurePolicy)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SubcomposeLayouts.layout(modifier, measurePolicy as Function2<Any?, Any?, Any?>, impl, 6, 0)
                }
                Unit
            }
        }
    }
}
