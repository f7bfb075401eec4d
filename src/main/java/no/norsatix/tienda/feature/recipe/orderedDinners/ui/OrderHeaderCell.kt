/*
 * Renders an OrderHeader as one horizontal row, with the bold title first and then a pill only
 * when pill text exists. Children are vertically centred and separated by the small spacing token.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderHeader

@Composable
fun OrderHeaderCell(orderHeader: OrderHeader) =
    Row(
        modifier = Modifier.padding(
            start = SpacingTokens.medium,
            end = SpacingTokens.medium,
            top = SpacingTokens.large,
            bottom = SpacingTokens.small,
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
    ) {
        // Bold is applied to a copy, so the shared sectionTitle style itself stays unchanged.
        Text(
            text = orderHeader.title,
            style = TiendaTheme.typography.sectionTitle.copy(fontWeight = FontWeight.Bold),
        )

        // A null pillText skips the pill entirely and leaves only the title; the pill type alone
        // never draws anything.
        orderHeader.pillText?.let {
            KPill(
                it,
                orderHeader.pill,
            )
        }
    }
