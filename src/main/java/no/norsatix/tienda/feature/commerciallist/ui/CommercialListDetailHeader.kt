/*
 * Draws a commercial list's header as a centered column: the title, an optional promoted chip
 * beside the item count, an optional description, the total price and one cart button. The caller
 * passes in a CommercialListHeader and an onEvent callback, and the header keeps no state of its
 * own. What it shows changes only when the caller passes new data. The addedToCart flag decides
 * which button appears, and a click sends RemoveAll or AddAll through onEvent. ResourceHelper
 * comes from Koin by default and is handed down to the chip and both buttons.
 */
package no.norsatix.tienda.feature.commerciallist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.PromotedChip
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.nullIfEmpty
import no.norsatix.tienda.feature.commerciallist.event.CommercialListDetailEvent
import no.norsatix.tienda.feature.commerciallist.event.CommercialListDetailEvent.AddAll
import no.norsatix.tienda.feature.commerciallist.event.CommercialListDetailEvent.RemoveAll
import no.norsatix.tienda.feature.commerciallist.model.CommercialListHeader

import org.koin.compose.koinInject

/**
 * The default onEvent ignores clicks, so a caller that leaves it out gets buttons that do nothing.
 */
@Composable
fun CommercialListDetailHeader(
    data: CommercialListHeader,
    modifier: Modifier = Modifier,
    helper: ResourceHelper = koinInject(),
    onEvent: (CommercialListDetailEvent) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = TiendaTheme.semanticColors.surface.default)
            .padding(
                SpacingScale.e,
                SpacingScale.g,
                SpacingScale.e,
                SpacingScale.e
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = data.title, textAlign = TextAlign.Center, style = TiendaTheme.typography.headingMD)

        Spacer(Modifier.height(SpacingScale.e))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // When the list is not promoted, both the chip and its c-wide gap are skipped, and the
            // count text sits alone, centered in the row.
            if (data.isPromoted) {
                PromotedChip(helper)
                Spacer(Modifier.width(SpacingScale.c))
            }

            Text(
                text = data.totalItemsText,
                modifier = Modifier,
                color = TiendaTheme.semanticColors.content.bold,
                style = TiendaTheme.typography.bodyStrong
            )
        }

        Spacer(Modifier.height(SpacingScale.e))

        // When this chain yields null, both the description text and its g spacer are skipped,
        // which leaves only the e spacer above the price.
        data.description?.nullIfEmpty()
            ?.let { description ->
                Text(
                    text = description,
                    color = TiendaTheme.semanticColors.content.bold,
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.bodyXS.copy(lineHeight = 24.sp)
                )
                Spacer(Modifier.height(SpacingScale.g))
            }

        Text(text = data.totalPrice, style = TiendaTheme.typography.highlightLG)

        Spacer(Modifier.height(SpacingScale.f))

        // The flag is read on each recomposition, so the buttons swap only when the caller
        // supplies a header with a different addedToCart value.
        if (data.addedToCart) {
            RemoveAllButton(helper) { onEvent(RemoveAll) }
        } else {
            AddAllButton(helper) { onEvent(AddAll) }
        }
    }
}

@Composable
private fun RemoveAllButton(
    helper: ResourceHelper,
    onClick: () -> Unit
) {
    // Unlike AddAllButton, this passes no fillMaxWidth modifier, so its width follows
    // TiendaSecondaryButton's own default.
    TiendaSecondaryButton(
        label = helper.getString(R.string.commercial_list_detail_removeFromCart),
        onClick = onClick,
    )
}

@Composable
private fun AddAllButton(
    helper: ResourceHelper,
    onClick: () -> Unit
) {
    // This button stretches across the column's full width, inside the header's e side padding.
    TiendaPrimaryButton(
        text = helper.getString(R.string.commercial_list_detail_addToCart),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        // drawable resource id of the button icon
        leadingIcon = 2131230927
    )
}
