/*
 * Renders the cart's dinners section: a heading with a count pill, then a horizontally snapping
 * row with one card per dinner in the cart. CellDinnersInCart builds the frame, and
 * populateDinnersRow picks a card per item. A shopping-list dinner gets a tilted collage of
 * product thumbnails, and a recipe gets one cropped image. Every user action goes out through the
 * single onEvent callback. Tapping a card sends a Navigation.Direction to the list or recipe
 * detail screen, and the close button sends RemoveDinnerFromCart. The only state kept here is the
 * row's scroll state.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.IconButtonClicked
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.cart.model.DinnerInCart
import no.norsatix.tienda.feature.cart.model.DinnerListInCart
import no.norsatix.tienda.feature.cart.model.RecipeInCart
import no.norsatix.tienda.feature.cart.model.DinnersInCartUi
import no.norsatix.tienda.feature.cart.model.RemoveDinnerFromCart
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.BorderStroke
import com.belretec.messenger.support.RecipeDetailsDestination
import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.Spacing

/**
 * Both card types use this fixed height, so cards of either kind line up in the row.
 */
private val CELL_HEIGHT = 76.dp
/**
 * Used both for the recipe image width and for the collage box width, so both card types give
 * their picture the same space before the title.
 */
private val IMAGE_WIDTH = 94.dp
/**
 * Side length of each collage thumbnail, and also the base unit for the collage offsets.
 */
private val LIST_IMAGE_SIZE = 34.dp

@Composable
fun CellDinnersInCart(
    dinnersInCart: DinnersInCartUi,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TiendaTheme.semanticColors.background.primary),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.large),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = resourceHelper.getString(R.string.dinners_cart_dinners_in_cart_heading),
                style = TiendaTheme.typography.headline.copy(fontWeight = FontWeight.Bold),
            )
            // The count covers every entry in dinners, list dinners and recipes alike.
            KPill(
                text = dinnersInCart.dinners.size.toString(),
                type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
            )
        }

        // The same state goes to LazyRow and to rememberSnapFlingBehavior, so flings settle on
        // items of this row.
        val state = rememberLazyListState()
        // A single dinner fills the whole width the row gives its items. With more than one, each
        // card takes 80% (400dp gives 320dp), so the next card peeks in and shows the row can
        // scroll.
        val widthFraction = if (dinnersInCart.dinners.size == 1) 1f else 0.8f

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = Spacing.large),
            horizontalArrangement = Arrangement.spacedBy(Spacing.large),
            flingBehavior = rememberSnapFlingBehavior(state),
        ) {
            // Item building is a LazyListScope extension, so each card can use LazyItemScope's
            // fillParentMaxWidth.
            populateDinnersRow(dinnersInCart, widthFraction, resourceHelper, imageLoader, onEvent)
        }

        CellSpacer(Spacing.small)
    }
}

private fun LazyListScope.populateDinnersRow(
    ui: DinnersInCartUi,
    widthFraction: Float,
    helper: ResourceHelper,
    loader: ImageLoader,
    function: (AssortmentEvent) -> Unit
) {
    // Items have no key, so they are tracked by position. An entry that is neither
    // DinnerListInCart nor RecipeInCart matches no branch and emits no content.
    items(ui.dinners) { n: DinnerInCart ->
        when (n) {
            is DinnerListInCart -> {
                CellDinnerInCart(
                    dinnerItem = n,
                    widthFraction = widthFraction,
                    resourceHelper = helper,
                    imageLoader = loader,
                    onEvent = function,
                )
            }

            is RecipeInCart -> {
                CellRecipeInCart(
                    recipeItem = n,
                    widthFraction = widthFraction,
                    resourceHelper = helper,
                    imageLoader = loader,
                    onEvent = function,
                )
            }
        }
    }
}

@Composable
private fun LazyItemScope.CellDinnerInCart(
    dinnerItem: DinnerListInCart,
    widthFraction: Float,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The whole card is clickable and opens the shopping-list detail. Removal goes through the
    // separate close button.
    KCard(
        modifier = Modifier
            .height(CELL_HEIGHT)
            .fillParentMaxWidth(widthFraction)
            .clickable { openDinnerDetail(onEvent, dinnerItem) },
        type = CardType.FILLED,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The products are converted because ListImageCollage takes an ImmutableList. Only the
            // first three are drawn.
            ListImageCollage(images = dinnerItem.shopList.products.toImmutableList(), imageLoader = imageLoader)
            // weight(1f) gives the title whatever width is left between the collage and the close
            // button. Long titles are cut with an ellipsis after three lines, and the button stays
            // in place.
            Text(
                text = dinnerItem.shopList.title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TiendaTheme.typography.titleSmall,
            )
            DinnerInCartXButton(dinnerInCart = dinnerItem, helper = resourceHelper, function = onEvent)
        }
    }
}

@Composable
private fun LazyItemScope.CellRecipeInCart(
    recipeItem: RecipeInCart,
    widthFraction: Float,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    KCard(
        modifier = Modifier
            .height(CELL_HEIGHT)
            .fillParentMaxWidth(widthFraction)
            .clickable {
                openRecipeDetail(recipeItem, onEvent)
            },
        type = CardType.FILLED,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The picture has no content description because the title beside it carries the
            // meaning. Crop fills the IMAGE_WIDTH by full-card-height area without letterboxing.
            AsyncImage(
                model = recipeItem.recipeUiItem.imageUrl,
                contentDescription = null,
                imageLoader = imageLoader.coilImageLoader,
                modifier = Modifier
                    .width(IMAGE_WIDTH)
                    .fillMaxHeight(),
                contentScale = ContentScale.Crop,
            )
            // The start padding separates the text from the edge-to-edge image.
            Text(
                text = recipeItem.recipeUiItem.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.small),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TiendaTheme.typography.titleSmall,
            )
            DinnerInCartXButton(dinnerInCart = recipeItem, helper = resourceHelper, function = onEvent)
        }
    }
}

@Composable
private fun DinnerInCartXButton(
    dinnerInCart: DinnerInCart,
    helper: ResourceHelper,
    function: (AssortmentEvent) -> Unit,
) {
    // fillMaxHeight plus the Box's default top-start alignment places the button at the top of the
    // card's height, inset by the small spacing.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(Spacing.small),
    ) {
        KIconButtonVariant(
            iconResId = R.drawable.ic_close,
            buttonVariant = KIconButtonVariant.Default,
            contentDescription = helper.getString(R.string.dinners_cart_remove_dinner_accessibility_label),
            onEvent = { event -> onXButtonEvent(function, dinnerInCart, event) },
        )
    }
}

/**
 * Draws up to three thumbnails stacked in a fixed-width box. With an empty list the box still
 * takes its width, so the title stays aligned with other cards.
 */
@Composable
private fun ListImageCollage(
    images: ImmutableList<ImageUi>,
    imageLoader: ImageLoader,
) {
    Box(
        modifier = Modifier
            .padding(top = Spacing.small)
            .fillMaxHeight()
            .width(IMAGE_WIDTH),
    ) {
        // Up to three images, shifted apart and tilted to form a collage
        images.take(3).forEachIndexed { index, image ->
            val rotation = when (index) {
                // The first thumbnail tilts one way (+15 degrees) and the second and third tilt
                // the other way (-15), so neighbours cross.
                0 -> 15f
                else -> -15f
            }
            // With the 34dp size, the second image starts at 34dp plus the medium spacing. The
            // third starts at 17dp plus the large spacing, between the first two. The first image
            // starts at the large spacing.
            val offsetX = when (index) {
                1 -> LIST_IMAGE_SIZE + Spacing.medium
                2 -> LIST_IMAGE_SIZE / 2 + Spacing.large
                else -> Spacing.large
            }
            // Only the third image is dropped, by 34 × 0.75 = 25.5dp, so it sits below the first
            // two as a lower layer of the stack.
            val offsetY = when (index) {
                2 -> LIST_IMAGE_SIZE * .75f
                else -> 0.dp
            }
            // The offset moves the layout position. The graphicsLayer rotation only changes
            // drawing, so tilting does not change the space each thumbnail occupies.
            Surface(
                modifier = Modifier
                    .offset(offsetX, offsetY)
                    .graphicsLayer { rotationZ = rotation },
                shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
                color = TiendaTheme.semanticColors.surface.imageBackground,
                border = BorderStroke(1.dp, TiendaTheme.semanticColors.border.primary),
            ) {
                // The 2dp padding sits inside the 34dp size, leaving a 30dp image inset from the
                // Surface's border.
                AsyncImage(
                    model = image.thumbnailImageUrl,
                    contentDescription = null,
                    imageLoader = imageLoader.coilImageLoader,
                    modifier = Modifier
                        .size(LIST_IMAGE_SIZE)
                        .padding(2.dp),
                )
            }
        }
    }
}

/**
 * Sends a navigation event to the shopping-list detail screen. It carries the list's parameters
 * and the analytics screen-name resource.
 */
private fun openDinnerDetail(
    function: (AssortmentEvent) -> Unit,
    cart: DinnerListInCart,
) {
    function(
        Navigation.Direction(
            ShopListDetailScreen(
                shopListParam(cart),
                R.string.analytics_screen_shop_list_detail,
            ),
        ),
    )
}

/**
 * The recipe's id and title are passed to the detail destination, together with the recipe
 * analytics screen name.
 */
private fun openRecipeDetail(
    recipeItem: RecipeInCart,
    onEvent: (AssortmentEvent) -> Unit
) {
    onEvent(
        Navigation.Direction(
            direction = RecipeDetailsDestination(
                args = RecipeDetail(
                    recipeId = recipeItem.recipeUiItem.id,
                    title = recipeItem.recipeUiItem.title,
                ),
                screenName = R.string.analytics_screen_recipe_detail,
            ),
        ),
    )
}

private fun onXButtonEvent(
    function: (AssortmentEvent) -> Unit,
    n: DinnerInCart,
    it: AssortmentEvent,
) {
    // Only a click becomes a removal request. Any other event type from the icon button is
    // dropped.
    if (it is IconButtonClicked) {
        function(RemoveDinnerFromCart(n))
    }
}

/**
 * Builds the detail-screen parameters from the list's id and title, with ListMode.DINNER so the
 * list opens in dinner mode.
 */
private fun shopListParam(dinner: DinnerListInCart): ShopListParam = ShopListParam(
    listId = dinner.shopList.id,
    listName = dinner.shopList.title,
    listMode = ListMode.DINNER,
)
