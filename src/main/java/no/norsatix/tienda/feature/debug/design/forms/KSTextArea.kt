/*
 * Wraps KTextInput as a multi-line catalogue field. It maps the text, the String label and an
 * error into a TiendaInput, and passes input changes on only when the field is not disabled.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.ui.model.TiendaInputType

/**
 * Multi-line text area of the TextArea catalogue screen, drawn with KTextInput in its multi-line
 * type: [test] is the shown text, [labelResId] the label, [errorMessage] is shown when [isError].
 * A [disabled] area doesn't pass typed changes on.
 */
@Composable
internal fun KSTextArea(
    test: String,
    onValueChange: (String) -> Unit,
    labelResId: String,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    isError: Boolean = false,
    errorMessage: String? = null,
) {
    // takeIf keeps the message only when isError is set: isError false with a message gives no
    // error, and isError true with a null message also gives none. The callback's second argument
    // is ignored.
    KTextInput(
        input = TiendaInput(
            text = test,
            title = labelResId,
            error = errorMessage.takeIf { isError },
            type = TiendaInputType.Default(isMultiLine = true),
        ),
        modifier = modifier,
        onNextKeyAndInputChange = { value, _ -> if (!disabled) onValueChange(value) },
    )
}
