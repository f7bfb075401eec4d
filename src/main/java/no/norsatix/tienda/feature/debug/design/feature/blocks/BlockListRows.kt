/*
 * Defines block-catalogue rows that each draw one CellLinkedItem. A row keeps the ImageLoader and
 * UiEvent callback it was built with. Its invoke, called from a LazyColumn item with that item's
 * scope, builds a LinkedListItemUi from literals: a content id, a display label and, for most
 * rows, a Navigation.Direction to BlocksDebugScreenDestination made from the label and a raw
 * resource. The loader and callback pass into CellLinkedItem unchanged. No row holds state, and
 * nothing in code links a row's id, label and resource, so they must be edited together.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.BlocksDebugScreenDestination
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

// Readable form of the block-catalogue rows whose first-commit files (BlockList*Item.kt) hold the
// decompiled lambda classes (Composer calls and $changed bits); here they are named BlockList*Row.

/**
 * Row in the block list that opens the alert block sample; imageLoader and onEvent pass straight
 * into CellLinkedItem.
 */
internal class BlockListAlertRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * Called from the list's item lambda as invoke(this). Each call builds a new LinkedListItemUi
     * and destination value from literals, so nothing here carries over between compositions.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // Title and subtitle are the same text; the content id is its kebab-case form, and the raw
        // resource is paired with that same label.
        CellLinkedItem(
            LinkedListItemUi(
                "alert",
                "Alert",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Alert", R.raw.block_alert)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row for article text; unlike the other rows it has no raw resource and navigates to
 * Navigation.Unknown.
 */
internal class BlockListArticleTextRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * This is the only row here with a pill. PillUi gets its text, variant and size positionally,
     * here Neutral and ExtraSmall.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The pill and navigation are passed by name, so the two positional arguments before them
        // stay the content id and label, as in the other rows.
        CellLinkedItem(
            LinkedListItemUi(
                "article-text",
                "Article text",
                pill = PillUi(
                    "TODO",
                    KPillVariant.Neutral,
                    KPillSize.ExtraSmall,
                ),
                navigation = Navigation.Unknown(),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the discover categories sample, passing imageLoader and onEvent
 * into CellLinkedItem.
 */
internal class BlockListDiscoverCategoriesRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * BlocksDebugScreenDestination gets the display name first and the raw resource second. Here
     * both come from Discover categories, and the resource is block_discover_categories.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The label serves as title, subtitle and navigation name; contentId "discover-categories"
        // must stay unique among the rows.
        CellLinkedItem(
            LinkedListItemUi(
                "discover-categories",
                "Discover categories",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Discover categories", R.raw.block_discover_categories)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the image page header sample, wiring imageLoader and onEvent
 * into CellLinkedItem.
 */
internal class BlockListImagePageHeaderRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * Here the three values follow one pattern: the id image-page-header is kebab-case, the label
     * Image page header is in sentence case, and the resource is block_ plus the snake_case name.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The label appears as title, subtitle and navigation name; contentId "image-page-header"
        // must stay unique among the rows.
        CellLinkedItem(
            LinkedListItemUi(
                "image-page-header",
                "Image page header",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Image page header", R.raw.block_image_page_header)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the injected HTML sample; both constructor values pass through
 * to CellLinkedItem.
 */
internal class BlockListInjectedHtmlRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * The id is the label lowercased with spaces turned to hyphens, so Injected HTML becomes
     * injected-html, while the resource uses underscores as block_injected_html.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The label serves as title, subtitle and navigation name; the sample content comes from
        // raw resource block_injected_html.
        CellLinkedItem(
            LinkedListItemUi(
                "injected-html",
                "Injected HTML",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Injected HTML", R.raw.block_injected_html)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the product grid sample; imageLoader and onEvent go straight
 * into CellLinkedItem.
 */
internal class BlockListProductGridRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * imageLoader and onEvent are the instances BlockListScreenContent passed in, so this row
     * shares the list's loader and handler.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The label serves as title, subtitle and navigation name; contentId "product-grid" is its
        // kebab-case form.
        CellLinkedItem(
            LinkedListItemUi(
                "product-grid",
                "Product grid",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Product grid", R.raw.block_product_grid)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the separator image sample; both constructor values are passed
 * through unchanged.
 */
internal class BlockListSeparatorImageRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * The destination value is built on every composition, whether or not the row is ever tapped.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // Label repeated as title, subtitle and navigation name; the raw resource
        // block_separator_image supplies the shown content.
        CellLinkedItem(
            LinkedListItemUi(
                "separator-image",
                "Separator image",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Separator image", R.raw.block_separator_image)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the staples feed sample; both constructor values are passed
 * through unchanged.
 */
internal class BlockListStaplesFeedRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * Its content id, staples-feed-block, is the only one here ending in -block.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // The resource name block_staples differs from the label and from contentId
        // "staples-feed-block", so the three are not derived from one another.
        CellLinkedItem(
            LinkedListItemUi(
                "staples-feed-block",
                "Staples feed block",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Staples feed block", R.raw.block_staples)),
            ),
            imageLoader,
            onEvent,
        )
    }
}

/**
 * Row in the block list that opens the video sample; imageLoader and onEvent go straight into
 * CellLinkedItem.
 */
internal class BlockListVideoRow(
    private val imageLoader: ImageLoader,
    private val onEvent: (UiEvent) -> Unit,
) {

    /**
     * The single word Video becomes the id video once lowercased, and block_video is its resource.
     */
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope) {
        // "Video" is title, subtitle and navigation name; contentId "video" must stay unique among
        // the rows.
        CellLinkedItem(
            LinkedListItemUi(
                "video",
                "Video",
                navigation = Navigation.Direction(BlocksDebugScreenDestination("Video", R.raw.block_video)),
            ),
            imageLoader,
            onEvent,
        )
    }
}
