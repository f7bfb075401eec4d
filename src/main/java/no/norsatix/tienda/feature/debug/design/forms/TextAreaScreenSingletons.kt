package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType

/**
 * Text area preview. TiendaInputType.Default with showLabel true marks it apart from the plain
 * text input rows, which leave inputType unset. No value is passed, so only label and hint show.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen1: @Composable LazyItemScope.() -> Unit = {
    Text("Default", Modifier.padding(kT0.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(label = "Label", hint = "Helper text goes here", inputType = TiendaInputType.Default(showLabel = true)),
        onTextChanged = { _, _ ->
        }
    )
}

/**
 * Filled-in state uses a long value so wrapping over several lines is visible. onTextChanged
 * ignores both arguments, so the text never changes.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen2: @Composable LazyItemScope.() -> Unit = {
    Text("Filled-in", Modifier.padding(kT0.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(label = "Label", value = "Example text input from User. When delivering please put the box outside my door and ring the doorbell", hint = "Helper text goes here", inputType = TiendaInputType.Default(showLabel = true)),
        onTextChanged = { _, _ ->
        }
    )
}

/**
 * Error state keeps the same long value and adds error, so error styling can be checked alongside
 * the hint text on multi-line content.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen3: @Composable LazyItemScope.() -> Unit = {
    Text("Error", Modifier.padding(kT0.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(label = "Label", value = "Example text input from User. When delivering please put the box outside my door and ring the doorbell", hint = "Helper text goes here", error = "Something is wrong", inputType = TiendaInputType.Default(showLabel = true)),
        onTextChanged = { _, _ ->
        }
    )
}
