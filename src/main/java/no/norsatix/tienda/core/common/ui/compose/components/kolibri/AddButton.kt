/*
 * Draws the add-to-cart button as a KButton holding only a plus icon, with two looks chosen by
 * expanded. Collapsed uses the PRIMARY type and an inverse icon tint; expanded uses TERTIARY with
 * the primary fill and primary icon tint. AddButtonSize supplies both the button size and the icon
 * size, so the two stay matched. The icon's spoken label comes from the ResourceHelper, which Koin
 * injects by default.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

@Composable
fun AddButton(
    expanded: Boolean = false,
    size: AddButtonSize = AddButtonSize.Small,
    helper: ResourceHelper = koinInject(),
    onClick: () -> Unit
) {
    KButton(
        onClick = onClick,
        type = if (expanded) KButtonType.TERTIARY else KButtonType.PRIMARY,
        size = size.size,
        contentPadding = PaddingValues(0.dp),
        colors = if (expanded) {
            // Expanded overrides only the container colour with fill.primary, even though the type
            // is TERTIARY.
            ButtonDefaults.buttonColors(containerColor = TiendaTheme.semanticColors.fill.primary)
        } else {
            // Leaves the background to whatever KButton picks for the PRIMARY type.
            getButtonColors(KButtonType.PRIMARY)
        },
    ) {
        Icon(
            painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_plus)),
            contentDescription = helper.getString(R.string.cart_button_add_accessibility),
            modifier = Modifier.size(size.iconSize),
            tint = if (expanded) {
                TiendaTheme.semanticColors.icon.primary
            } else {
                TiendaTheme.semanticColors.iconInverse.primary
            },
        )
    }
}
