/*
 * Preview of the dinner feedback sheet content, using a preview resource helper and remembered
 * no-op callbacks for entered feedback and dismissal.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper

@Composable
internal fun DinnerFeedbackBottomSheetPreview() {
    DinnerFeedbackBottomSheetContent(
        helper = previewResourceHelper(),

        onFeedbackEntered = remember { { _: String -> } },

        onDismiss = remember { {} },
    )
}
