package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Sample of a flexible primary button with an icon, under its own section title.
 */
object ButtonScreenItem1 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text(
            text = "Text + icons",
            style = TiendaTheme.typography.sectionTitle,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
        )
        // The icon is passed as its R.drawable constant, so it follows the drawables between builds.
        KButton(
            text = "Button",
            modifier = Modifier.padding(SpacingTokens.contentPadding).fillMaxWidth(),
            onClick = ::ignoreClick,
            type = KButtonType.PRIMARY,
            size = KButtonSize.FLEXIBLE,
            // drawable resource id (KButton has one icon slot)
            iconRes = R.drawable.ic_plus,
        )
    }

    /**
     * No-op click handler; the button is only for display.
     */
    private fun ignoreClick() = Unit
}
