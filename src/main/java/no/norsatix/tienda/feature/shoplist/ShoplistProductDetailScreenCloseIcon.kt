/*
 * Draws the close icon from ic_close, tinted with the theme's primary icon colour and labelled for
 * accessibility with the shared close string.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
internal fun ShoplistProductDetailCloseIcon(resourceHelper: ResourceHelper) {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = resourceHelper.getString(R.string.common_close),
        tint = TiendaTheme.semanticColors.icon.primary
    )
}
