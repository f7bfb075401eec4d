/*
 * Lets the user type a dinner name or pick one of the suggested names, keeping the shown text in
 * local saved state and reporting each change upward as a NameUpdated event. Typing and chip taps
 * both write the same text variable and send the same event, so the field shows whichever source
 * changed last. The examples label is faded out rather than removed when there are no suggestions,
 * and picking a chip also drops focus from the input.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.dinnerBuilder.NameUpdated
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerNameModel

@Suppress("FunctionNaming")
@Composable
internal fun DinnerNameChoice(
    dinnerNameModel: DinnerNameModel,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    // The field text lives here, not in dinnerNameModel, and starts empty rather than from any
    // outside value; rememberSaveable keeps it across recreation such as rotation.
    var text by rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // Each change first writes the local text so the field redraws with the new value, then
        // sends NameUpdated; the second lambda argument is ignored.
        KTextInput(
            input = TiendaInput(
                text = text,
                title = resourceHelper.getString(R.string.dinners_manage_dinner_dinner_name_label),
                inputHint = resourceHelper.getString(R.string.dinner_builder_alert_placeholder)
            ),
            modifier = Modifier,
            onNextKeyAndInputChange = { newName, _ ->
                text = newName
                onEvent(NameUpdated(newName))
            }
        )
        Spacer(modifier = Modifier.height(SpacingScale.g))
        // Alpha 0 hides this label when nameSuggestions is empty but keeps its height in the
        // layout, so the content below does not move when suggestions appear.
        Text(
            text = resourceHelper.getString(R.string.dinners_create_dinner_dinner_examples_label),
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (dinnerNameModel.nameSuggestions.isEmpty()) 0f else 1f),
            style = TiendaTheme.typography.u.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(SpacingScale.e))
        DinnerNameChips(
            dinnerNames = dinnerNameModel.nameSuggestions,
            resourceHelper = resourceHelper
        ) { name ->
            text = name
            // Forcing the focus clear drops focus from the input even if the focused element would
            // otherwise keep it, so the picked name is not left in an active edit.
            focusManager.clearFocus(force = true)
            onEvent(NameUpdated(name))
        }
    }
}
