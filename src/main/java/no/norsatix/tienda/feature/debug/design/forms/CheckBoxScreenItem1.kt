/*
 * Renders one design sample entry: a section title reading "Default" above a labelled checkbox. It
 * is called like a function from a lazy list item. The checked value is fixed at false, and the
 * change callback drops the new value, so this code keeps no state of its own.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

object CheckBoxScreenItem1 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text(
            text = "Default",
            style = TiendaTheme.typography.sectionTitle,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
        )
        KCheckBox(
            label = "Label",
            onCheckedChange = ::ignoreCheckedChange,
            checked = false,
            modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
        )
    }

    /**
     * Discards the requested checked value.
     */
    private fun ignoreCheckedChange(it: Boolean) = Unit
}
