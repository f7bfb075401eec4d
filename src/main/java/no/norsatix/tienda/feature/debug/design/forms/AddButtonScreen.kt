/*
 * Shows add-button samples on a debug design screen. AddButtonScreen wraps ComposeToolbarListBase
 * with a fixed title, the theme's screen background and a preview resource helper. It passes
 * addButtonContent as the list body together with the image loader, which Koin supplies unless a
 * caller passes one. The list is built top to bottom: a Medium header, two samples, a Small
 * header, then two more samples.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import org.koin.compose.koinInject

@Composable
fun AddButtonScreen(
    destinationsNavigator: DestinationsNavigator,
    loader: ImageLoader = koinInject(),
) = ComposeToolbarListBase(
    toolbarTitle = { "Add Button" },
    listContent = { addButtonContent(loader) },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = previewResourceHelper(),
    backgroundColor = TiendaTheme.semanticColors.background.screen,
)

fun LazyListScope.addButtonContent(imageLoader: ImageLoader) {
    // The header and its spacer share one lazy item, so they are laid out and scrolled as a single
    // row rather than as two separate entries.
    item {
        ListHeader(
            BlockItemUi.ListHeaderUi(title = "Medium", hasCardBackground = false),
            imageLoader = imageLoader,
        )

        CellSpacer()
    }

    item { AddButtonScreenItem1(this) }
    item { AddButtonScreenItem2(this) }

    item {
        ListHeader(
            BlockItemUi.ListHeaderUi(title = "Small", hasCardBackground = false),
            imageLoader = imageLoader,
        )

        CellSpacer()
    }

    item { AddButtonScreenItem3(this) }
    item { AddButtonScreenItem4(this) }
}
