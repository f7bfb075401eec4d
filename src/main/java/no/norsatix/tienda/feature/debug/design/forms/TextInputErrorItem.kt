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

/**
 * Debug design-catalogue entry showing a text input in its error state. The input is built inline,
 * so nothing can be typed in or changed beyond what the component itself holds.
 */
@Composable
internal fun LazyItemScope.TextInputErrorItem() {
    Text(
        text = "Error",
        modifier = Modifier.padding(SpacingTokens.itemPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
    // The error and helper text are both set, so this entry shows how the two render together. The
    // input callback is an empty lambda because this preview has no suggestions to act on.
    KTextInput(
        input = TiendaInput(
            title = "Label",
            description = "Helper text goes here",
            error = "Something is wrong",
        ),
        onNextKeyAndInputChange = { _, _ -> },
    )
}
