/*
 * Fills one lazy list item with a section title followed by a password-type text input that has a
 * title and helper text but no hint or error.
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
internal fun LazyItemScope.TextInputPasswordItem() {
    Text(
        text = "Default password",
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
    // The callback discards both values it receives, so text typed here is passed to no other code
    // in this item.
    KTextInput(
        input = TiendaInput(
            type = TiendaInputType.Password(),
            title = "Password",
            description = "Your password will be censored",
        ),
        onNextKeyAndInputChange = { _, _ -> },
    )
}
