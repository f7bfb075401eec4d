/*
 * Draws a repurchase-order cell: an optional row of product thumbnails, then a title, an optional
 * description and, when the item's button is an ActionButton, a link-style text button with a
 * chevron. Three click routes lead to the same navigationWithClickEvent through onEvent: a tap
 * anywhere on the column, the accessibility click action on the merged node, and the text button.
 * When the button is not an ActionButton, none of these routes sends an event.
 */
package no.norsatix.tienda.feature.home.ui.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * The item supplies every piece of shown content, imageLoader supplies the Coil loader used for
 * the thumbnails, and onEvent is the only way the cell reports a click.
 */
@Composable
fun CellRepurchaseOrder(
    item: BlockItemUi.RepurchaseOrderUi,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .clickable {
                (item.button as? BlockButtonUi.ActionButton)?.let {
                    // The column stays clickable even without an ActionButton, so a tap still
                    // shows the ripple but sends no event.
                    onEvent(it.navigationWithClickEvent)
                }
            }
            .padding(Sizes.cellPadding)
            .semantics(mergeDescendants = true) {
                // Expose the action button's click to accessibility services on the merged node
                (item.button as? BlockButtonUi.ActionButton)?.let {
                    onClick(label = it.title) {
                        onEvent(it.navigationWithClickEvent)
                        // Returning true tells the accessibility framework that the action was
                        // handled.
                        true
                    }
                }
            },
    ) {
        // An empty image list skips the row entirely, so no bottom padding is left above the
        // title.
        if (item.images.isNotEmpty()) {
            // SpaceBetween spreads the thumbnails across the full width, while a single thumbnail
            // sits at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Sizes.imageRowBottomPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                item.images.forEach {
                    // A non-Uri image gives a null model, so Coil shows the fallback placeholder
                    // instead of loading anything.
                    val url = (it as? ImageUi.Uri)?.url
                    // The Surface fixes the size, clips the image to rounded corners and paints
                    // the image background behind it while loading.
                    Surface(
                        modifier = Modifier.size(Sizes.imageSize),
                        shape = RoundedCornerShape(Sizes.imageCornerRadius),
                        color = TiendaTheme.semanticColors.background.image,
                    ) {
                        // No content description is given; the merged node takes its spoken text
                        // from the title and description.
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            imageLoader = imageLoader.coilImageLoader,
                            placeholder = painterResource(R.drawable.ic_product_placeholder),
                            fallback = painterResource(R.drawable.ic_product_placeholder),
                            error = painterResource(R.drawable.ic_product_placeholder),
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = item.title,
                    style = TiendaTheme.typography.title.copy(fontWeight = FontWeight.SemiBold),
                )
                item.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = Sizes.descriptionTopPadding),
                        style = TiendaTheme.typography.body,
                    )
                }
            }
            (item.button as? BlockButtonUi.ActionButton)?.let {
                // This button sends the same event as the column click, and because the inner
                // clickable consumes the tap, one tap on it sends the event once. It carries
                // hideFromTalkBack, while the column's semantics block registers the click action.
                TextButton(
                    onClick = { onEvent(it.navigationWithClickEvent) },
                    modifier = Modifier.hideFromTalkBack(),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = TiendaTheme.semanticColors.interactive.textButton,
                    ),
                ) {
                    Text(
                        text = it.title,
                        color = TiendaTheme.semanticColors.text.link,
                        style = TiendaTheme.typography.title,
                    )
                    // The chevron is decorative, so it has no content description.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        tint = TiendaTheme.semanticColors.text.link,
                    )
                }
            }
        }
    }
}
