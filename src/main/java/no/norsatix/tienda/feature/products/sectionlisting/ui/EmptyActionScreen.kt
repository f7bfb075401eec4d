/*
 * Draws the empty-result block of a lazy list: a centred, dimmed message from the model above a
 * small secondary button. The button sends ClearFilters through onEvent, and the caller decides
 * what happens next.
 */
package no.norsatix.tienda.feature.products.sectionlisting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Declared on LazyItemScope so it can size itself against the list's viewport, so it must be
 * called inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.EmptyActionScreen(
    emptyActionScreenModel: EmptyActionScreenModel,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Takes 80% of the parent list's height, so a 1000px-tall list gives an 800px block with the
    // content centred vertically in it.
    Column(
        modifier = Modifier.fillParentMaxHeight(fraction = 0.8f).fillMaxWidth()
            .padding(horizontal = SpacingTokens.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = emptyActionScreenModel.message,
            color = TiendaTheme.semanticColors.onSurface.disabled,
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.bodyMedium,
        )

        // Every tap sends the same shared ClearFilters object, whatever the model holds.
        TiendaSecondaryButton(
            modifier = Modifier.padding(top = SpacingTokens.elementSpacing),
            text = emptyActionScreenModel.buttonText,
            size = KButtonSize.SMALL,
            onClick = { onEvent(ClearFilters) },
        )
    }
}
