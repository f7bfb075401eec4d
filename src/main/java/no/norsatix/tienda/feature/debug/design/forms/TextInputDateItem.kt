/*
 * Fills one lazy list item with a section title followed by a date-type text input whose title and
 * hint both spell out the dd/mm/yyyy pattern.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType

@Composable
internal fun LazyItemScope.TextInputDateItem() {
    Text(
        text = "Default birthdate",
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
    // The callback ignores both values it receives, so text typed here reaches no other code in
    // this item.
    KTextInput(
        input = TiendaInput(
            type = TiendaInputType.Date(),
            title = "Date (dd/mm/yyyy)",
            inputHint = "dd/mm/yyyy",
        ),
        onNextKeyAndInputChange = { _, _ -> },
    )
}
