package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun FeeExtraInfoCompose(
    title: String
) {
    // A filled card with outer padding SpacingScale.e that spans the full width, holding only the fee
    // title.
    KCard(
        modifier = Modifier
            .padding(SpacingScale.e)
            .fillMaxWidth(),
        type = CardType.FILLED,
    ) {
        // Inner padding SpacingScale.d keeps the text off the card edge.
        Text(
            text = title,
            modifier = Modifier.padding(SpacingScale.d),
            style = TiendaTheme.typography.r
        )
    }
}
