/*
 * Draws one selectable produce row: a thumbnail, the title, the country, a line of alternative
 * countries and a trailing checkbox. A tap on the row and a change on the checkbox both send
 * FruitOrVegChecked or FruitOrVegUnchecked with the item id through onEvent. The composable keeps
 * no state of its own, so the shown checked state changes only when the caller passes in a new
 * FruitOrVegUiModel. The two paths choose the event differently: the row flips the model's current
 * flag, while the checkbox uses the value it reports.
 */
package no.norsatix.tienda.feature.countryOfOrigin.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginEvents.FruitOrVegChecked
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginEvents.FruitOrVegUnchecked
import no.norsatix.tienda.feature.countryOfOrigin.model.FruitOrVegUiModel

@Composable
internal fun CountryOfOriginFruitOrVeg(
    fruitOrVeg: FruitOrVegUiModel,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = SpacingScale.c, end = SpacingScale.e, bottom = SpacingScale.c)
            // The whole row is announced as one checkbox; the checkbox itself is hidden from TalkBack.
            .semantics(mergeDescendants = true) {
                role = Role.Checkbox
                // Tying selected to the model's flag keeps the state that is announced in step
                // with the box that is drawn.
                selected = fruitOrVeg.checked
            }
            .clickable {
                // The row inverts the current value, so a checked item sends Unchecked and an
                // unchecked one sends Checked, and fruitOrVeg itself is not touched here.
                if (fruitOrVeg.checked) {
                    onEvent(FruitOrVegUnchecked(fruitOrVeg.id))
                } else {
                    onEvent(FruitOrVegChecked(fruitOrVeg.id))
                }
            },
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f), the image and text take the width left after the checkbox Box, so a
        // long title is cut off with an ellipsis rather than pushing the checkbox out of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.c)
        ) {
            // The padding comes before size in the chain, so it sits outside the 72dp framed box
            // and does not shrink it.
            Surface(
                modifier = Modifier
                    .padding(start = SpacingScale.c, top = SpacingScale.c, bottom = SpacingScale.c)
                    .size(72.dp),
                shape = RoundedCornerShape(SpacingScale.c),
                color = TiendaTheme.semanticColors.b.U
            ) {
                AsyncImage(
                    model = fruitOrVeg.thumbnailUrl?.takeIf { it.isNotBlank() },
                    contentDescription = null,
                    imageLoader = imageLoader.coilImageLoader,
                    modifier = Modifier.padding(SpacingScale.b),
                    placeholder = painterResource(R.drawable.ic_product_placeholder),
                    error = painterResource(R.drawable.ic_product_placeholder),
                    fallback = painterResource(R.drawable.ic_product_placeholder)
                )
            }
            Column {
                Text(
                    text = fruitOrVeg.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TiendaTheme.typography.u.copy(fontWeight = FontWeight.Medium)
                )

                CellSpacer(SpacingScale.b)

                Text(
                    text = fruitOrVeg.country,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TiendaTheme.typography.v.copy(fontWeight = FontWeight.Medium)
                )

                CellSpacer(SpacingScale.c)

                // Unlike the title and country, which stop at one line with an ellipsis, this text
                // has no maxLines and wraps to as many lines as it needs.
                Text(
                    text = fruitOrVeg.alternativeCountriesText,
                    style = TiendaTheme.typography.v,
                    color = TiendaTheme.semanticColors.d.b
                )
            }
        }

        Box {
            // The checkbox is hidden from TalkBack because the merged row already announces itself
            // as a checkbox, so it is not read out twice.
            KCheckBox(
                checked = fruitOrVeg.checked,
                onCheckedChange = remember(fruitOrVeg, onEvent) {
                    {
                        if (it) {
                            onEvent(FruitOrVegChecked(fruitOrVeg.id))
                        } else {
                            onEvent(FruitOrVegUnchecked(fruitOrVeg.id))
                        }
                    }
                },
                modifier = Modifier.hideFromTalkBack()
            )
        }
    }
}
