/*
 * Defines lazy-list item lambdas that preview the single-line text input: each draws a caption in
 * typography q with SpacingScale.e padding, then a KTextInput built from a TiendaInput. No input
 * type is given here, which sets these rows apart from the multi-line text area previews. Every
 * callback ignores its arguments, so typing never alters what is shown.
 */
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

/**
 * Empty state: TiendaInput gets no text, so only the title and helper description appear, and the
 * no-op callback keeps the field blank.
 */
@Suppress("ktlint:standard:function-naming")
internal val textInputScreen1: @Composable LazyItemScope.() -> Unit = {
    Text("Default", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(title = "Label", description = "Helper text goes here"),
        onNextKeyAndInputChange = { _, _ ->
        }
    )
}

/**
 * Filled-in variant with a short value; the empty onNextKeyAndInputChange keeps the shown text fixed.
 */
@Suppress("ktlint:standard:function-naming")
internal val textInputScreen2: @Composable LazyItemScope.() -> Unit = {
    Text("Filled-in", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KTextInput(
        input = TiendaInput(title = "Label", text = "Text is filled in by User", description = "Helper text goes here"),
        onNextKeyAndInputChange = { _, _ ->
        }
    )
}
