/*
 * Compose building blocks for one free-text question in the complaint form. Each question shows a
 * title, a help text and a multi-line input field. Every edit is sent to onEvent as
 * TextPromptUpdated with the prompt's index. TextPromptSection picks what to draw from a
 * TextPromptStatus and passes it on to TextPrompt.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.orderDetails.model.TextPrompt
import no.norsatix.tienda.feature.orderDetails.model.TextPromptStatus

/**
 * The index travels with every text change, so the event handler can tell which prompt the new
 * text belongs to when a form has several.
 */
@Composable
public fun ColumnScope.TextPrompt(
    enteredText: String?,
    textPrompt: TextPrompt,
    index: Int,
    mandatoryMissing: Boolean = false,
    onEvent: (AssortmentEvent) -> Unit,
) {
    Spacer(SpacingTokens.large)
    Text(
        modifier = Modifier.padding(horizontal = SpacingTokens.large),
        text = textPrompt.title,
        style = TiendaTheme.typography.title
    )
    Text(
        modifier = Modifier.padding(horizontal = SpacingTokens.large, vertical = SpacingTokens.small),
        text = textPrompt.helpText,
        style = TiendaTheme.typography.body,
    )
    // The error text is set only when mandatoryMissing is true; otherwise error is null. The
    // second value passed to the change callback is ignored.
    KTextInput(
        TiendaInput(
            text = enteredText,
            inputHint = textPrompt.placeholder,
            error = if (mandatoryMissing) textPrompt.missingValidationError else null,
            type = TiendaInputType.Default(isMultiLine = true),
        ),
        Modifier.padding(horizontal = SpacingTokens.large),
    ) { newText, _ ->
        onEvent(SelectComplaintReasonsEvent.TextPromptUpdated(newText, index))
    }
}

/**
 * Draws nothing when the status has no textPrompt.
 */
@Composable
public fun ColumnScope.TextPromptSection(
    textPromptStatus: TextPromptStatus, index: Int, onEvent: (AssortmentEvent) -> Unit
) {
    textPromptStatus.textPrompt?.let {
        TextPrompt(
            enteredText = textPromptStatus.enteredText,
            textPrompt = it,
            index = index,
            mandatoryMissing = textPromptStatus is TextPromptStatus.TextPromptMandatoryMissing,
            onEvent = onEvent
        )
    }
}
