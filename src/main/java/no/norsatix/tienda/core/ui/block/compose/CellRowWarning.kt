/*
 * Renders a product warning as a horizontally centred column, with the warning's vector image
 * above its title, spacing from the shared scale and the text style from the app theme.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.product.ProductInfoWarning

@Composable
fun CellRowWarning(item: ProductInfoWarning, modifier: Modifier = Modifier) {
    // The caller's modifier is extended rather than replaced, so the vertical padding is added
    // after whatever the caller passed in.
    Column(
        modifier = modifier.padding(vertical = SpacingScale.d),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is null, so screen readers skip the image and rely on the title
        // text below it.
        Image(
            painter = rememberVectorPainter(ImageVector.vectorResource(item.imageRes)),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(SpacingScale.c))
        Text(item.title, style = TiendaTheme.typography.q)
    }
}
