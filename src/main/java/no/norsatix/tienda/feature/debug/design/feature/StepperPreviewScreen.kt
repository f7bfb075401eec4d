/*
 * Shows the Stepper component, with its default arguments, inside a column padded by the shared
 * content spacing token; StepperPreviewScreen simply renders StepperPreview.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.Stepper

@Composable
fun StepperPreview() {
    Column(
        modifier = Modifier.padding(SpacingTokens.contentPadding),
    ) {
        // No arguments are passed, so the Stepper's own defaults decide its look.
        Stepper()
    }
}

@Composable
fun StepperPreviewScreen() {
    StepperPreview()
}
