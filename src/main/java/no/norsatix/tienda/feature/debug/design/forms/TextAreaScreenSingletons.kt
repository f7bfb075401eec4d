package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType

/**
 * Text area preview. TiendaInputType.Default with isMultiLine true marks it apart from the plain
 * text input rows, which leave the type unset. No text is passed, so only title and hint show.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen1: @Composable LazyItemScope.() -> Unit = {
    Text("Default", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(title = "Label", description = "Helper text goes here", type = TiendaInputType.Default(isMultiLine = true)),
        onNextKeyAndInputChange = { _, _ ->
        }
    )
}

/**
 * Filled-in state uses a long value so wrapping over several lines is visible. onNextKeyAndInputChange
 * ignores both arguments, so the text never changes.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen2: @Composable LazyItemScope.() -> Unit = {
    Text("Filled-in", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(title = "Label", text = "Example text input from User. When delivering please put the box outside my door and ring the doorbell", description = "Helper text goes here", type = TiendaInputType.Default(isMultiLine = true)),
        onNextKeyAndInputChange = { _, _ ->
        }
    )
}

/**
 * Error state keeps the same long value and adds error, so error styling can be checked alongside
 * the hint text on multi-line content.
 */
@Suppress("ktlint:standard:function-naming")
internal val textAreaScreen3: @Composable LazyItemScope.() -> Unit = {
    Text("Error", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(title = "Label", text = "Example text input from User. When delivering please put the box outside my door and ring the doorbell", description = "Helper text goes here", error = "Something is wrong", type = TiendaInputType.Default(isMultiLine = true)),
        onNextKeyAndInputChange = { _, _ ->
        }
    )
}
