/*
 * Draws an onboarding item as a rounded pop-up card, with the shared onboarding content centred
 * above a secondary button that dismisses it. The card takes no action on its own. Closing it is
 * left to the caller through dismissOnboarding.
 */
package no.norsatix.tienda.feature.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import no.norsatix.tienda.api.model.blocks.OnboardingAlignment
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem
import com.belretec.messenger.support.SpacingScale

@Composable
fun CellOnboardingPopUp(
    onboarding: OnboardingSheetListItem,
    buttonText: String,
    imageLoader: ImageLoader,
    dismissOnboarding: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusBig),
        color = TiendaTheme.semanticColors.a.b
    ) {
        // The Column itself has no padding, so the button's Modifier sets all the spacing around
        // the button.
        Column {
            // The arguments are passed by position: centre alignment, a bare Modifier, false and a
            // lambda that does nothing. Whatever callback the content exposes has no effect here,
            // so the button below is the only way to dismiss the card from inside it.
            OnboardingContent(
                onboarding,
                imageLoader,
                OnboardingAlignment.CENTER,
                Modifier,
                false,
                { }
            )
            // The top padding uses SpacingScale.d rather than SpacingScale.g, so the gap under the content differs
            // from the side and bottom padding.
            TiendaSecondaryButton(
                Modifier.padding(
                    start = SpacingScale.g,
                    end = SpacingScale.g,
                    top = SpacingScale.d,
                    bottom = SpacingScale.g
                ),
                buttonText
            ) { dismissOnboarding() }
        }
    }
}
