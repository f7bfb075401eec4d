package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Static preview of the unchecked, enabled radio button. The onSelectionChange lambda is empty, so
 * tapping never changes selected and the row stays unchecked across recompositions.
 */
@Suppress("ktlint:standard:function-naming")
internal val radioButtonScreen1: @Composable LazyItemScope.() -> Unit = {
    Text("Default", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KRadioButton(
        selected = false,
        onSelectionChange = {},
        title = "Hello"
    )
}

/**
 * Same label as the default row but with selected fixed to true, so the selected style can be
 * compared against the one above.
 */
@Suppress("ktlint:standard:function-naming")
internal val radioButtonScreen2: @Composable LazyItemScope.() -> Unit = {
    Text("Selected", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KRadioButton(
        selected = true,
        onSelectionChange = {},
        title = "Hello"
    )
}

/**
 * Disabled state: enabled is false and selected is false, showing the greyed-out unselected look;
 * the empty handler keeps it static either way.
 */
@Suppress("ktlint:standard:function-naming")
internal val radioButtonScreen3: @Composable LazyItemScope.() -> Unit = {
    Text("Disabled", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KRadioButton(
        selected = false,
        onSelectionChange = {},
        title = "Hello",
        enabled = false
    )
}

/**
 * Combines selected true with enabled false, the fourth state in the set.
 */
@Suppress("ktlint:standard:function-naming")
internal val radioButtonScreen4: @Composable LazyItemScope.() -> Unit = {
    Text("Selected disabled", Modifier.padding(SpacingScale.e), style = TiendaTheme.typography.q)
    KRadioButton(
        selected = true,
        onSelectionChange = {},
        title = "Hello",
        enabled = false
    )
}
