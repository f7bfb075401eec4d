/*
 * Renders one list row for a KolibriListItem: a clickable surface holding an image block, a title,
 * up to two pills, a row with the product count and price, and a trailing control chosen by the
 * item's action type. CellKListItem takes the item from either parameter, wraps the row in
 * ShopListItemList and, when the swipe menu is allowed, places it in a SwipeBox whose revealed
 * actions send edit and delete events. The caller's modifier goes on the outermost element, which
 * is the SwipeBox when swiping and the row surface otherwise. ImageBlock chooses between a recipe
 * photo and a grid of product thumbnails from the item type and product count. Every user action
 * reaches the caller only through onEvent, while cart state for the trailing control is held
 * locally and reset whenever the item's isAddedCart value changes.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import androidx.compose.ui.text.font.FontWeight
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.SwipeBox
import no.norsatix.tienda.core.common.ui.compose.components.SwipeBoxAction
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.AddButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors
import no.norsatix.tienda.core.common.ui.extensions.BottomRoundedShape
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.hideWhiteImageBackground
import no.norsatix.tienda.core.common.ui.extensions.RoundedShape
import no.norsatix.tienda.core.common.ui.extensions.TopRoundedShape
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.core.ui.model.product.ListItemType
import no.norsatix.tienda.feature.shoplist.cell.ShopListItemConfig
import no.norsatix.tienda.feature.shoplist.cell.ShopListItemList
import no.norsatix.tienda.feature.shoplist.events.ShopListDelete
import no.norsatix.tienda.feature.shoplist.events.ShopListEdit
import kotlin.math.ceil
import kotlin.math.min

/**
 * A generic cell component that can be used by any list block displaying a [KolibriListItem].
 * When [KolibriListItem.isSwipeMenuAllowed] is set, edit and remove actions are shown on swipe.
 *
 * The component supports being a selection and openable item based on the [KolibriListItem.actionType].
 */
@Composable
fun CellKListItem(
    listItem: KolibriListItem? = null,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    backgroundShape: Shape = RectangleShape,
    onEvent: (UiEvent) -> Unit = {},
    // The design catalogue names the item `model`; exactly one of listItem and model is given.
    model: KolibriListItem? = null,
) {
    // Throws IllegalArgumentException when both listItem and model are null; when both are given,
    // listItem wins.
    val listItem: KolibriListItem = requireNotNull(listItem ?: model)
    // With swiping on, the caller's modifier is applied to the SwipeBox instead, so the inner
    // content gets a bare Modifier and sizing or padding is not applied twice.
    val mod = if (listItem.isSwipeMenuAllowed) Modifier else modifier
    ShopListItemList {
        // Built once so both branches render exactly the same row content.
        val listContent = @Composable { ListContent(listItem, resourceHelper, backgroundShape, mod, onEvent) }
        if (listItem.isSwipeMenuAllowed) {
            SwipeBox(
                swipeActions = { swipeBoxAction ->
                    SwipeActions(listItem, resourceHelper, onEvent, backgroundShape, swipeBoxAction)
                },
                modifier = modifier,
                content = { listContent() },
            )
        } else {
            listContent()
        }
    }
}

@Composable
private fun SwipeActions(
    listItem: KolibriListItem,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
    backgroundShape: Shape,
    swipeBoxAction: SwipeBoxAction,
) {
    // Edit sends the item's id and title, then closes the swipe menu so the row slides back.
    SwipeAction(resourceHelper.getString(R.string.shopping_edit), KolibriColors.colorPrimaryGrape100) {
        onEvent(ShopListEdit(listItem.id, listItem.title))
        swipeBoxAction.close()
    }
    // The remove action rounds only its end corners to match the row's shape; for example
    // TopRoundedShape gives just a rounded top end corner, and any shape not listed is reused
    // unchanged.
    SwipeAction(
        resourceHelper.getString(R.string.common_remove),
        TiendaTheme.semanticColors.b.o,
        when (backgroundShape) {
            RoundedShape ->
                RoundedCornerShape(
                    topEnd = TiendaDimensions.cornerRadiusNormal,
                    bottomEnd = TiendaDimensions.cornerRadiusNormal,
                )
            TopRoundedShape -> RoundedCornerShape(topEnd = TiendaDimensions.cornerRadiusNormal)
            BottomRoundedShape -> RoundedCornerShape(bottomEnd = TiendaDimensions.cornerRadiusNormal)
            else -> backgroundShape
        },
    ) {
        // Delete carries only the id, then closes the menu like the edit action.
        onEvent(ShopListDelete(listItem.id))
        swipeBoxAction.close()
    }
}

@Composable
private fun DiscountedPriceText(text: String) {
    // Bold, with end padding to separate it from the struck-through list price that follows in
    // ListBottomRow.
    Text(
        text,
        modifier = Modifier.padding(end = SpacingScale.b),
        style = TiendaTheme.typography.r
            .copy(
                color = TiendaTheme.semanticColors.d.q,
                fontWeight = FontWeight.Bold,
            ),
    )
}

@Composable
private fun ImageBlock(
    imageUrl: String?,
    products: ImmutableList<ImageUi>,
    listItemType: ListItemType,
    imageBoxColor: Color = TiendaTheme.semanticColors.b.U,
) {
    // The photo is used only for recipes that have a URL; a recipe without one falls through to
    // the thumbnail grid.
    if (listItemType == ListItemType.Recipe && imageUrl != null) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(ShopListItemConfig.getValues().imageBoxSize)
                    .clip(ShopListItemConfig.getValues().imageBoxShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The surface colour comes straight from the theme token, and imageBoxColor is used only
        // by hideWhiteImageBackground on the inner column.
        Surface(
            modifier = Modifier.size(ShopListItemConfig.getValues().imageBoxSize),
            shape = ShopListItemConfig.getValues().imageBoxShape,
            color = TiendaTheme.semanticColors.b.U,
            border = ShopListItemConfig.getValues().imageBoxBorder,
        ) {
            Box(Modifier.fillMaxSize()) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .hideWhiteImageBackground(imageBoxColor),
                    verticalArrangement =
                        Arrangement.spacedBy(ShopListItemConfig.getValues().imageSpacing, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The product count picks the layout: none gives the placeholder icon, one a
                    // single large image, two a single row of small images, and more than two
                    // gives two rows.
                    when {
                        products.isEmpty() -> Placeholder()
                        products.size == 1 -> OneImage(products[0])
                        products.size == 2 -> SimpleImageRow(products)
                        else -> {
                            // At most 4 thumbnails show for Dinner and 6 otherwise, and the first
                            // row takes the rounded-up half. For example, 5 products of another
                            // type give min(5,6)=5 and ceil(2.5)=3, so rows of 3 and 2; 7 Dinner
                            // products give rows of 2 and 2, and the other 3 are not shown.
                            val numImages = if (listItemType == ListItemType.Dinner) 4 else 6
                            val itemsPerRow = ceil(min(products.size, numImages) / 2.0).toInt()
                            SimpleImageRow(products.subList(0, itemsPerRow))
                            SimpleImageRow(products.subList(itemsPerRow, min(products.size, numImages)))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun LargeImage(ui: ImageUi) {
    ProductImage(ui, ShopListItemConfig.getValues().largeImageSize)
}

/**
 * Lays out the product count and, when priceText is present, a separator, an optional discounted
 * price and the list price; with pills the row is capped at one line, otherwise at two.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ListBottomRow(
    listItem: KolibriListItem,
    hasPills: Boolean,
) {
    FlowRow(
        verticalArrangement = Arrangement.Center,
        maxLines = if (hasPills) 1 else 2,
        overflow = FlowRowOverflow.Visible,
    ) {
        NumberOfItems(listItem.numberOfProductsText)
        // True only when a discounted price exists and is non-empty; it decides whether the list
        // price is struck through.
        val hasDiscount = !listItem.listPrice?.discountedPrice.isNullOrEmpty()
        // Without priceText, nothing after the count is shown, including any discounted price.
        listItem.listPrice?.priceText?.let {
            TextSeparator()
            listItem.listPrice?.discountedPrice?.let { DiscountedPriceText(it) }
            PriceText(it, hasDiscount)
        }
    }
}

@Composable
private fun ListContent(
    listItem: KolibriListItem,
    resourceHelper: ResourceHelper,
    backgroundShape: Shape,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit = {},
) {
    // Keyed on onEvent and listItem so the click lambda stays the same across recompositions and
    // is rebuilt only when either changes; a row click sends whatever event the action type holds.
    val onClick = remember(onEvent, listItem) { { onEvent(listItem.actionType.event) } }
    Surface(
        modifier = modifier.clickableRipple(onClick = onClick),
        shape = backgroundShape,
        color = TiendaTheme.semanticColors.a.b,
        shadowElevation = TiendaDimensions.elevationSmall,
    ) {
        // The image block sits at the start, the weighted column takes the remaining width, and
        // the action control takes the end.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(SpacingScale.e),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageBlock(
                listItem.imageUrl,
                listItem.products.toImmutableList(),
                listItem.type,
            )
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = SpacingScale.d, end = SpacingScale.c),
                verticalArrangement = Arrangement.spacedBy(SpacingScale.b),
            ) {
                // The title is limited to one line here instead of ListTitleRow's default of two.
                ListTitleRow(listItem.title, maxLines = 1)
                if (listItem.pills.isNotEmpty()) ListPillRow(listItem.pills)
                ListBottomRow(listItem, listItem.pills.isNotEmpty())
            }
            // Selectable shows a read-only checkbox (null onCheckedChange) that reflects
            // action.isAdded, so a tap is handled by the row click; Openable shows the cart
            // control.
            when (val action = listItem.actionType) {
                is ActionType.Selectable ->
                    KCheckBox(
                        checked = remember(action.isAdded) { mutableStateOf(action.isAdded) }.value,
                        onCheckedChange = null,
                    )
                is ActionType.Openable -> {
                    // Both states are remembered against isAddedCart, so they reset when the
                    // parent reports a new cart state. A tap updates isAdded at once and sets the
                    // suppress flag, which stays set until that reset. For example, tapping add
                    // sends AddToCart and swaps in a checked checkbox with no change handler; once
                    // isAddedCart becomes true, both states are rebuilt with the flag cleared.
                    val isAdded = remember(listItem.isAddedCart) { mutableStateOf(listItem.isAddedCart) }
                    // Blocks further cart events until the item's cart state changes
                    val suppressNextCheckboxChange = remember(listItem.isAddedCart) { mutableStateOf(false) }
                    if (isAdded.value) {
                        KCheckBox(
                            checked = true,
                            contentDescription = resourceHelper.getString(R.string.cart_button_remove_accessibility),
                            onCheckedChange =
                                if (suppressNextCheckboxChange.value) {
                                    null
                                } else {
                                    { checked ->
                                        if (!checked) {
                                            onEvent(BlockEvent.RemoveFromCart(listItem))
                                            suppressNextCheckboxChange.value = true
                                            isAdded.value = false
                                        }
                                    }
                                },
                        )
                    } else {
                        AddButton(
                            helper = resourceHelper,
                            onClick =
                                remember(suppressNextCheckboxChange, onEvent, listItem, isAdded) {
                                    {
                                        // Guards against a second AddToCart before the parent has
                                        // reported the new cart state.
                                        if (!suppressNextCheckboxChange.value) {
                                            onEvent(BlockEvent.AddToCart(listItem))
                                            suppressNextCheckboxChange.value = true
                                            isAdded.value = true
                                        }
                                    }
                                },
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ListPillRow(pills: ImmutableList<PillUi>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.b),
    ) {
        // At most two pills are shown and any further ones are dropped.
        pills.take(2).forEach {
            KPill(
                it.label,
                type = KPillType(variant = it.variant, size = it.size),
            )
        }
    }
}

@Composable
fun ListTitleRow(
    title: String,
    maxLines: Int = 2,
) {
    // The modifier comes from ShopListItemConfig, and long titles end in an ellipsis.
    Text(
        title,
        modifier = ShopListItemConfig.getValues().titleRowModifier,
        style =
            TiendaTheme.typography.m
                .copy(color = TiendaTheme.semanticColors.d.a),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
private fun NumberOfItems(text: String) {
    // Kept to one line with an ellipsis so the bottom row stays short.
    Text(
        text,
        style =
            TiendaTheme.typography.v
                .copy(color = TiendaTheme.semanticColors.d.b),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun OneImage(ui: ImageUi) {
    LargeImage(ui)
}

@Composable
private fun Placeholder() {
    // Unspecified tint keeps the drawable's own colours instead of tinting it.
    Icon(
        painter = painterResource(R.drawable.placeholder),
        contentDescription = null,
        modifier = Modifier.size(ShopListItemConfig.getValues().placeholderSize),
        tint = Color.Unspecified,
    )
}

@Composable
private fun PriceText(
    text: String,
    hasDiscount: Boolean,
) {
    // Struck through only when ListBottomRow found a discounted price.
    Text(
        text,
        style =
            TiendaTheme.typography.r.copy(
                color = TiendaTheme.semanticColors.d.b,
                textDecoration = if (hasDiscount) TextDecoration.LineThrough else TextDecoration.None,
            ),
    )
}

@Composable
private fun ProductImage(
    ui: ImageUi,
    size: Dp,
) {
    // Loads the thumbnail URL with Coil into a square of the given size, with no content
    // description.
    AsyncImage(
        model = ui.thumbnailImageUrl,
        contentDescription = null,
        modifier = Modifier.size(size),
    )
}

@Composable
private fun SimpleImageRow(products: ImmutableList<ImageUi>) {
    // Unbounded width lets a row of thumbnails measure wider than the image box instead of being
    // squeezed to fit it.
    Row(
        modifier = Modifier.wrapContentWidth(unbounded = true),
        horizontalArrangement = Arrangement.spacedBy(ShopListItemConfig.getValues().imageSpacing),
    ) {
        products.forEach {
            // Every image passed in is drawn; the caller already cut the list to its row.
            SmallImage(it)
        }
    }
}

@Composable
private fun SmallImage(ui: ImageUi) {
    ProductImage(ui, ShopListItemConfig.getValues().smallImageSize)
}

@Composable
private fun SwipeAction(
    text: String,
    color: Color,
    shape: Shape = RectangleShape,
    onClick: () -> Unit,
) {
    // Fills the swipe area's height, draws the background in the given shape, and puts the ripple
    // click inside that background so the whole padded box is tappable.
    Box(
        Modifier
            .fillMaxHeight()
            .background(color, shape)
            .clickableRipple(onClick = onClick)
            .padding(horizontal = SpacingScale.e),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = Color.White,
            style = TiendaTheme.typography.r,
        )
    }
}

@Composable
private fun TextSeparator() {
    // Bullet between the product count and the price, with horizontal padding on both sides.
    Text(
        "\u2022",
        modifier = Modifier.padding(horizontal = SpacingScale.b),
        style = TiendaTheme.typography.s.copy(color = TiendaTheme.semanticColors.d.b),
    )
}
