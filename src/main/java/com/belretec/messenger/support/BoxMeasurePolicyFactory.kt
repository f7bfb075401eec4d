/*
 * Supplies measure policies for composables, and hands back one shared EMPTY policy for the
 * default arguments.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

abstract class BoxMeasurePolicyFactory {

    companion object {
        val EMPTY: StackMeasurePolicy = StackMeasurePolicy(AlignmentCompanion.DEFAULT, ArrangementHolder.centerHorizontally)

        @Composable
        fun rememberHolder(vertical: VerticalArrangement, horizontal: HorizontalAlignment): StackMeasurePolicy {
            // Default arguments skip remember and get the shared EMPTY. Any other pair gets a new
            // StackMeasurePolicy, remembered and rebuilt only when vertical or horizontal changes.
            return if (vertical == AlignmentCompanion.DEFAULT && horizontal == ArrangementHolder.centerHorizontally) {
                EMPTY
            } else remember(vertical, horizontal) {
                StackMeasurePolicy(vertical, horizontal)
            }
        }

    }
}
