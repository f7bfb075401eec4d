/*
 * Exposes digitContent, which renders one Digit in AnimatedContentScope, as a property only this
 * object can reassign.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$AnimatedNumericTextKt` {
    internal var lambda_1: @Composable AnimatedContentScope.(Digit) -> Unit = digitContent
        private set
}
