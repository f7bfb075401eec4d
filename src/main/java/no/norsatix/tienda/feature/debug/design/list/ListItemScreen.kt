/*
 * Builds a debug screen that shows a toolbar-framed list of divider rows, followed by one cell
 * with three sample list items: a recipe, a product shop list and a dinner shop list.
 * ListItemScreen gives ComposeToolbarListBase a title lambda and a lazy-list builder, and passes
 * on its navigator and resource helper. The private and internal factories below build the fixed
 * sample data. previewItemShopList derives its count text, image list and pills from
 * numberOfImages.
 */
package no.norsatix.tienda.feature.debug.design.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellListOfKListItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.ListPrice
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import org.koin.androidx.compose.get

/**
 * The resourceHelper parameter defaults to a Koin lookup, so callers may pass only the navigator.
 * The same helper goes both to the list cell and to the toolbar base.
 */
@Composable
internal fun ListItemScreen(destinationsNavigator: DestinationsNavigator, resourceHelper: ResourceHelper = get()) {
    ComposeToolbarListBase(
        { "KListItem" },
        {
            item { Divider() }
            item { Divider() }
            item { Divider() }
            item { Divider() }
            item { Divider() }
            // items(7) adds seven divider rows in one call, each drawn by the same lambda.
            items(7) { Divider() }
            item { Divider() }
            item { Divider() }
            items(7) { Divider() }
            item { Divider() }
            item { Divider() }
            item { Divider() }
            item { Divider() }
            // This is the one non-divider row, so the three samples sit together in a single lazy
            // item rather than being spread across separate rows.
            item {
                val items = persistentListOf(
                    previewItemRecipe(),
                    previewItemShopList("List example", numberOfImages = 6, isAddedCart = false),
                    previewItemShopList(
                        "Dinner example",
                        numberOfImages = 6,
                        listMode = ListMode.DINNER,
                        isAddedCart = false
                    ),
                )
                // remember { {} } keeps one no-op click callback across recompositions, so the
                // cell gets the same lambda instance each time.
                CellListOfKListItems(
                    items,
                    resourceHelper,
                    remember { {} }
                )
            }
        },
        destinationsNavigator,
        resourceHelper,
        backgroundColor = TiendaTheme.semanticColors.surface.surfacePrimary,
        toolbarColor = TiendaTheme.semanticColors.surface.surfaceSecondary
    )
}

/**
 * The background is applied before the padding, so the secondary surface colour also fills the
 * medium start inset.
 */
@Composable
internal fun Divider() {
    KDivider(
        modifier = Modifier
            .fillMaxWidth()
            .background(TiendaTheme.semanticColors.surface.surfaceSecondary)
            .padding(start = SpacingTokens.medium)
    )
}

/**
 * Sets horizontal medium spacing and a small bottom gap, in subheading style.
 */
@Composable
internal fun SubHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = SpacingTokens.medium, end = SpacingTokens.medium, bottom = SpacingTokens.small),
        style = TiendaTheme.typography.subheading
    )
}

private fun previewImage(): ImageUi = ImageUi.HasImageUi(
    "https://bit.ly/3RSWeXi",
    "https://bit.ly/3RSWeXi"
)

/**
 * Repeats the same image numberOfImages times. Zero or a negative count gives an empty range, and
 * so an empty list.
 */
private fun previewImages(numberOfImages: Int): List<ImageUi> = (0 until numberOfImages).map { previewImage() }

/**
 * For numberOfImages = 6, this gives the text "6 items", six images and, since 6 % 2 is 0, the two
 * pills. The default of 5 gives no pills. A negative odd count such as -1 has remainder -1 in
 * Kotlin, so it also gets the pills.
 */
internal fun previewItemShopList(
    title: String,
    numberOfImages: Int = 5,
    type: ActionType = ActionType.Openable(Navigation.Unknown()),
    listMode: ListMode = ListMode.PRODUCT,
    isAddedCart: Boolean = true,
    fullWidth: Boolean = true
) = ShopList(
    id = 0,
    title = title,
    numberOfProductsText = "$numberOfImages${" items"}",
    listPrice = ListPrice("4300,90 kr", "4000,00 kr"),
    products = previewImages(numberOfImages),
    actionType = type,
    listMode = listMode,
    description = null,
    isAddedCart = isAddedCart,
    trackingProduct = CartTrackingProduct(),
    fullWidth = fullWidth,
    pills = if (numberOfImages % 2 == 1) persistentListOf() else persistentListOf(
        PillUi("On sale", KPillVariant.Sale, KPillSize.ExtraSmall),
        PillUi("Pill item", KPillVariant.Neutral, KPillSize.ExtraSmall)
    )
)

/**
 * Only fullWidth varies between calls. The title, image, flags, count text and two neutral pills
 * are fixed.
 */
internal fun previewItemRecipe(fullWidth: Boolean = true) = RecipeUiItem(
    0,
    "Middelhavssalat med ovnstekte kyllingl\u00e5r",
    "https://images.example/recipes/sample-recipe.jpg?auto=format&fit=crop&h=500&w=1065",
    "Acme",
    true,
    false,
    null,
    null,
    4,
    fullWidth = fullWidth,
    pills = persistentListOf(
        PillUi("easy", KPillVariant.Neutral, KPillSize.ExtraSmall),
        PillUi("35 min", KPillVariant.Neutral, KPillSize.ExtraSmall)
    ),
    numberOfProductsText = "10 varer"
)
