/*
 * Renders one product as a list row. ProductRowView bundles the item, callbacks, helpers and a
 * remembered nullable selection state into Attributes, then hands that bundle to Background,
 * ImagePart and Content, which read the item and report every action through the single onEvent
 * callback. The item's amountType controls several things: whether the row is clickable, whether
 * the image is dimmed with an amount stepper over it, and which action buttons appear in the price
 * row. The selection state is shared across the row: the checkbox in ImagePart writes it, while
 * Background and TitleText read it. A null state means no checkbox is drawn, and only false counts
 * as deselected.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import com.belretec.messenger.support.ChangeProductComposableDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.compose.components.AnimatedBonusPill
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.toAmountChange
import no.norsatix.tienda.core.common.ui.extensions.toChangeProduct
import no.norsatix.tienda.core.common.ui.extensions.trackImpression
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ChangeProduct
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.SelectableProductItem
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ProductDeleteClicked
import no.norsatix.tienda.feature.products.events.ProductSelectedEvent
import no.norsatix.tienda.feature.recipe.model.IngredientUiItem
import org.koin.compose.koinInject

/**
 * Sends an amount change of +1 tagged AmountButtonType.Add. Buttons shows it in ShopListSearch
 * rows while quantity is zero or below.
 */
@Composable
private fun AddButton(attributes: Attributes) {
    SmallButton(
        iconRes = R.drawable.ic_add,
        contentDescription = attributes.resourceHelper.getString(R.string.accessibility_add_product),
        onClick = { attributes.onEvent.invoke(attributes.productItem.toAmountChange(1, AmountButtonType.Add)) }
    )
}

/**
 * Shown in ShopListSearch rows once quantity is above zero. It sends -1 but keeps the button type
 * Add, so only the sign of the delta separates its event from AddButton's.
 */
@Composable
private fun AddedButton(attributes: Attributes) {
    SmallButton(
        iconRes = R.drawable.ic_remove,
        contentDescription = attributes.resourceHelper.getString(R.string.product_alternatives_remove_action),
        onClick = {
            attributes.onEvent.invoke(attributes.productItem.toAmountChange(-1, AmountButtonType.Add))
        }
    )
}

/**
 * Wraps the image and content in a full-width Row. The row's color follows the selection state,
 * and its click and accessibility behaviour follow amountType. The three underCondition checks
 * cannot overlap: the first excludes Change and ToBeChanged, and the other two each match one of
 * those. A row that is neither Change nor ToBeChanged, with isMixAndMatchProduct false, gets none
 * of the three handlers.
 */
@Composable
private fun Background(
    attributes: Attributes,
    resourceHelper: ResourceHelper,
    isMixAndMatchProduct: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Only an explicitly deselected item uses the first background color
    val backgroundColor = if (attributes.isSelected.value == false) {
        TiendaTheme.semanticColors.a.a
    } else {
        TiendaTheme.semanticColors.a.b
    }

    // The caller's modifier, which carries impression tracking, comes first. Background and click
    // modifiers are applied before the padding, so the colored and tappable area also covers the
    // padded space.
    Row(
        modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .underCondition(
                attributes.productItem.amountType != ProductAmountType.Change &&
                    attributes.productItem.amountType != ProductAmountType.ToBeChanged &&
                    isMixAndMatchProduct
            ) {
                // Tapping a clickable row outside a change flow opens the product detail (a long
                // press reports it). Change rows get their own click with a label, and ToBeChanged
                // rows are not clickable at all.
                ProductRowViewBackground1(attributes)(this)
            }
            .underCondition(attributes.productItem.amountType == ProductAmountType.Change) {
                ProductRowViewBackground2(attributes, resourceHelper)(this)
            }
            .underCondition(attributes.productItem.amountType == ProductAmountType.ToBeChanged) {
                // ToBeChanged rows only get a spoken description. It uses the same string as the
                // change button label in ChangeButtonUnavailable.
                semantics {
                    contentDescription = resourceHelper.getString(R.string.cart_swap_unavailable_product)
                }
            }
            .padding(horizontal = SpacingScale.c, vertical = SpacingScale.b),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}


/**
 * Picks the action area from amountType. In the else branch the flags are checked in order and the
 * first match wins. For example, an item with both showBuyButton and hasDeleteButton set shows
 * only the buy section. If no flag matches, nothing is drawn.
 */
@Composable
private fun Buttons(attributes: Attributes, resourceHelper: ResourceHelper) {
    val productItem = attributes.productItem

    when (productItem.amountType) {
        ProductAmountType.ShopListSearch -> {
            // The button switches from add to remove as soon as the item has any quantity.
            if (productItem.quantity > 0) {
                AddedButton(attributes = attributes)
            } else AddButton(attributes = attributes)
        }

        ProductAmountType.DinnerSelected -> {
            // Which of change and delete appear still depends on the item's own flags and on
            // hasAlternatives.
            ChangeAndDelete(attributes, resourceHelper)
        }

        ProductAmountType.DinnerSelectable -> {
            SelectableButton(attributes)
        }

        ProductAmountType.Unavailable -> {
            // Unavailable rows show the change button only when alternatives exist; otherwise the
            // action area stays empty.
            ChangeButtonUnavailable(attributes, resourceHelper)
        }

        // ToBeChanged rows draw no action buttons.
        ProductAmountType.ToBeChanged -> {

        }

        else -> {
            when {
                productItem.showBuyButton -> ProductBuySection(
                    attributes,
                    resourceHelper
                )

                productItem.hasDeleteButton || productItem.hasChangeButton -> ChangeAndDelete(
                    attributes,
                    resourceHelper
                )

                // The recipe change button needs an ingredient. Without ingredientUiItem it is not
                // shown, even if hasChangeButtonRecipe is set.
                productItem.hasChangeButtonRecipe && attributes.ingredientUiItem != null -> ChangeButtonRecipe(
                    attributes,
                    resourceHelper
                )
            }
        }
    }
}

/**
 * The change button needs both hasChangeButton and hasAlternatives. The spacer sits inside the
 * delete branch, so a delete button keeps its leading gap even when no change button is drawn.
 */
@Composable
private fun ChangeAndDelete(attributes: Attributes, resourceHelper: ResourceHelper) {
    Row {
        if (attributes.productItem.hasChangeButton) {
            ChangeButtonUnavailable(attributes, resourceHelper)
        }
        if (attributes.productItem.hasDeleteButton) {
            Spacer(
                modifier = Modifier.width(SpacingScale.c)
            )
            DeleteButton(attributes = attributes)
        }
    }
}

/**
 * Shared small secondary button with the change icon. Each caller supplies the label and the click
 * action.
 */
@Composable
private fun ChangeButton(
    text: String,
    onAction: () -> Unit
) {
    TiendaSecondaryButton(
        text = text,
        icon = R.drawable.ic_change,
        size = KButtonSize.SMALL,
        onClick = onAction,
    )
}

/**
 * Navigates to the change-product destination. It builds ProductToBeChanged from the item, the
 * ingredient id and recipe id, a null fourth argument and Recipe mode, plus the analytics screen
 * string id. The let re-checks the ingredient at click time. Buttons has already checked it is
 * non-null before composing this button.
 */
@Composable
private fun ChangeButtonRecipe(attributes: Attributes, resourceHelper: ResourceHelper) {
    val changeText = resourceHelper.getString(R.string.recipe_info_ingredient_change)


    ChangeButton(
        text = changeText,
        onAction = {
            attributes.ingredientUiItem?.let { ingredientUiItem ->
                attributes.onEvent.invoke(
                    Navigate(
                        navigation = Navigation.Direction(
                            ChangeProductComposableDestination(
                                ProductToBeChanged(
                                    attributes.productItem,
                                    ingredientUiItem.id,
                                    ingredientUiItem.recipeId,
                                    null,
                                    ChangeProductMode.Recipe
                                ),
                                R.string.analytics_screen_change_product
                            )

                        )
                    )
                )
            }
        }
    )
}

/**
 * Draws nothing when the item has no alternatives. On click it wraps the result of toChangeProduct
 * in Navigate, then wraps that in ChangeProduct before emitting it.
 */
@Composable
private fun ChangeButtonUnavailable(attributes: Attributes, resourceHelper: ResourceHelper) {
    if (attributes.productItem.hasAlternatives) {

        val changeText = resourceHelper.getString(R.string.cart_swap_unavailable_product)


        ChangeButton(
            text = changeText,
            onAction = {
                attributes.onEvent.invoke(
                    ChangeProduct(
                        Navigate(
                            attributes.productItem.toChangeProduct()
                        )
                    )
                )
            }
        )
    }
}

/**
 * Text column beside the image. Its minimum height is PRODUCT_IMAGE_SIZE plus two c spacings,
 * which equals the image block: 72dp plus top and bottom padding of c. So the column is never
 * shorter than the image, and SpaceBetween pushes the price row to the bottom edge.
 */
@Composable
internal fun Content(
    attributes: Attributes,
    resourceHelper: ResourceHelper
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = PRODUCT_IMAGE_SIZE + 2 * SpacingScale.c)
            .padding(start = SpacingScale.c, top = SpacingScale.c, end = SpacingScale.c),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            TitleRow(attributes)
            SecondContentRow(attributes)
        }

        PriceRow(attributes, resourceHelper)
    }
}

/**
 * Icon-only delete button whose spoken label is set through semantics. The click emits
 * ProductDeleteClicked carrying the whole item.
 */
@Composable
private fun DeleteButton(attributes: Attributes) {
    val deleteText = attributes.resourceHelper.getString(R.string.product_alternatives_remove_action)

    TiendaDangerSecondaryButton(
        modifier = Modifier.semantics { contentDescription = deleteText },
        leadingIcon = R.drawable.ic_delete,
        size = KButtonSize.SMALL,
        onClick = {
            attributes.onEvent.invoke(ProductDeleteClicked(attributes.productItem))
        }
    )
}


/**
 * Stacks two layers. The inner Box holds the image, classifiers, discount pill and checkbox, and
 * is drawn at half opacity for DinnerSelected rows. The amount stepper sits in the outer Box,
 * outside that alpha, so it stays fully opaque on top of the dimmed image.
 */
@Composable
internal fun ImagePart(
    attributes: Attributes,
    resourceHelper: ResourceHelper
) {
    val productItem = attributes.productItem
    val hasChangeAmountStepper =
        attributes.productItem.amountType == ProductAmountType.DinnerSelected
    Box {
        Box(
            modifier = Modifier.underCondition(hasChangeAmountStepper) { alpha(0.5f) }
        ) {
            Surface(
                modifier = Modifier
                    .padding(start = SpacingScale.c, top = SpacingScale.c, bottom = SpacingScale.c)
                    .size(PRODUCT_IMAGE_SIZE),
                shape = RoundedCornerShape(SpacingScale.c),
                color = TiendaTheme.semanticColors.b.U
            ) {
                AsyncImage(
                    model = productItem.image.thumbnailImageUrl.ifBlank { null },
                    contentDescription = "",
                    imageLoader = attributes.imageLoader.coilImageLoader,
                    modifier = Modifier.padding(SpacingScale.b),
                    placeholder = painterResource(R.drawable.ic_product_placeholder),
                    error = painterResource(R.drawable.ic_product_placeholder),
                    fallback = painterResource(R.drawable.ic_product_placeholder)
                )
            }


            ProductClassifiers(
                productItem = productItem,
                padding = SpacingScale.e,
                modifier = Modifier.padding(start = SpacingScale.c, top = 70.dp),
                loader = attributes.imageLoader
            )

            // The discount pill is drawn only when a discount exists. It takes the Box's default
            // top-start position over the image.
            productItem.discount?.let { discount ->
                KPill(
                    text = discount.title,
                    type = discount.kPillType,
                    contentDescription = discount.accessibilityText
                )
            }


            val isChecked = attributes.isSelected.value

            // With no selection state there is no checkbox. When one is shown, it is vertically
            // centered at the image's start edge.
            if (isChecked != null) {
                KCheckBox(
                    checked = isChecked,
                    modifier = Modifier.align(Alignment.CenterStart),
                    onCheckedChange = if (attributes.checkBoxEvent != null) { { checked: Boolean ->
                        attributes.isSelected.value = checked
                        attributes.onEvent(attributes.checkBoxEvent)
                    }
                    } else null
                )
            }
        }

        // The stepper is placed outside the dimmed Box, centered at the start edge.
        if (hasChangeAmountStepper) {
            ListItemAmountStepper(
                attributes.productItem,
                resourceHelper,
                Modifier.align(Alignment.CenterStart),
                attributes.onEvent
            )
        }
    }
}

/**
 * Shows the mix-and-match link only when amountType is not in the exclusion list and discountLink
 * is non-null. Tapping it emits the link's navigation event, but only if that event is non-null.
 * Merging descendants lets accessibility read the title and the arrow as one element, and the
 * arrow has no description of its own.
 */
@Composable
fun MixAndMatchDiscountLink(
    productItem: ProductListItem,
    onEvent: (UiEvent) -> Unit
) {
    val isNotValidForDiscountLink = listOf(
        ProductAmountType.ToBeChanged,
        ProductAmountType.DinnerSelected,
        ProductAmountType.Change,
        ProductAmountType.LongPressChange,
        ProductAmountType.DinnerSelectable,
        ProductAmountType.Stuck,
        ProductAmountType.MixAndMatchDiscount
    )
    val shouldShowMixAndMatchDiscountLink =
        productItem.amountType !in isNotValidForDiscountLink
                && productItem.discountLink != null

    if (shouldShowMixAndMatchDiscountLink) {
        Row(
            modifier = Modifier
                .clickable(
                    onClick = {
                        productItem.discountLink.navigation?.let { onEvent.invoke(it) }
                    }
                )
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = productItem.discountLink.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TiendaTheme.typography.v.copy(color = TiendaTheme.semanticColors.d.h),
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(TiendaDimensions.iconExtraSmall),
                tint = TiendaTheme.semanticColors.f.a
            )
        }
    }
}

/**
 * The FlowRow takes all width left after the buttons because of its weight. When space is short,
 * prices wrap onto new lines instead of squeezing the action buttons at the end.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PriceRow(
    attributes: Attributes,
    resourceHelper: ResourceHelper
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SpacingScale.c),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FlowRow(
            modifier = Modifier.weight(1F, fill = true),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.b),
            verticalArrangement = Arrangement.Bottom
        ) {
            ProductPrices(
                productPrice = attributes.productItem.productPrice,
                modifier = Modifier.align(Alignment.Bottom)
            )
        }

        Box(
            modifier = Modifier.padding(start = SpacingScale.b),
        ) {
            Buttons(attributes, resourceHelper)
        }
    }
}

/**
 * Delegates to the kolibri ProductBuySection. The fully qualified name is required because an
 * unqualified call would resolve to this same private function and recurse.
 */
@Composable
private fun ProductBuySection(attributes: Attributes, resourceHelper: ResourceHelper) {
    no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection(
        productItem = attributes.productItem,
        onEvent = attributes.onEvent,
        resourceHelper = resourceHelper
    )
}

/**
 * Public entry point. It builds a fresh Attributes on every recomposition, but each one shares the
 * same remembered selection state. Image loader and resource helper default to Koin injection.
 */
@Composable
fun ProductRowView(
    productItem: ProductListItem,
    modifier: Modifier = Modifier,
    ingredientUiItem: IngredientUiItem? = null,
    selectableProductItem: SelectableProductItem? = null,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    isMixAndMatchProduct: Boolean = true,
    onEvent: (UiEvent) -> Unit
) {
    // Selection state starts from the ingredient if present, otherwise from the selectable product
    val isSelected = remember {
        // remember has no keys, so this starting value is read only on first composition. If a
        // later ingredient or selectable item arrives with a different isSelected, it does not
        // reset the state.
        mutableStateOf<Boolean?>(ingredientUiItem?.isSelected ?: selectableProductItem?.isSelected)
    }

    val attributes = Attributes(
        productItem,
        ingredientUiItem,
        selectableProductItem,
        imageLoader,
        resourceHelper,
        onEvent,
        isSelected
    )

    // Impression tracking is attached to the caller's modifier before it reaches Background, so it
    // comes ahead of the background and click modifiers.
    val modifierWithImpressionTracking = modifier.trackImpression(productItem)

    Background(
        attributes,
        resourceHelper,
        isMixAndMatchProduct,
        modifierWithImpressionTracking

    ) {
        ImagePart(attributes, resourceHelper)
        Content(
            attributes = attributes,
            resourceHelper = resourceHelper
        )
    }
}

/**
 * A single non-wrapping Row in a fixed order: discount link, high-priority tags, animated bonus
 * pill when a bonus exists, regular tags, then the one-line text. The text is last, so it is the
 * part that ellipsizes when space runs out.
 */
@Composable
private fun SecondContentRow(attributes: Attributes) {
    Row(
        modifier = Modifier
            .padding(top = TiendaDimensions.spacing2),
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.b),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        MixAndMatchDiscountLink(
            productItem = attributes.productItem,
            onEvent = attributes.onEvent
        )

        attributes.productItem.highPriorityTags.forEach { tag ->
            KPill(
                text = tag.title,
                type = tag.kPillType,
                contentDescription = tag.accessibilityText
            )
        }
        val bonus = attributes.productItem.bonus
        if (bonus != null) {
            AnimatedBonusPill(bonus = bonus)
        }
        attributes.productItem.tags.forEach { tag ->
            KPill(
                text = tag.title,
                type = tag.kPillType,
                contentDescription = tag.accessibilityText
            )
        }


        Text(
            text = attributes.productItem.secondContentRowText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TiendaTheme.typography.s.copy(color = TiendaTheme.semanticColors.d.b)
        )
    }
}

/**
 * Used for DinnerSelectable rows. It has the same icon and label as AddButton but emits
 * ProductSelectedEvent instead of an amount change.
 */
@Composable
private fun SelectableButton(attributes: Attributes) {
    SmallButton(
        iconRes = R.drawable.ic_add,
        contentDescription = attributes.resourceHelper.getString(R.string.accessibility_add_product),
        onClick = {
            attributes.onEvent.invoke(ProductSelectedEvent(attributes.productItem))
        })
}

/**
 * Icon-only secondary button. The text is empty and the content description is passed as the
 * button label so it can still be announced.
 */
@Composable
private fun SmallButton(
    iconRes: Int? = null,
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    TiendaSecondaryButton(
        text = "",
        icon = iconRes,
        label = contentDescription,
        size = KButtonSize.SMALL,
        onClick = onClick,
    )
}

/**
 * The stuck count picks the plural form of the unit string, shown in an extra-small neutral pill.
 */
@Composable
private fun StuckTag(attributes: Attributes) {
    KPill(
        text = attributes.resourceHelper.getQuantityString(
            R.plurals.shopping_product_stuck_unit,
            attributes.productItem.stuck
        ),
        type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall)
    )
}

/**
 * The stuck pill appears for every count except 1, including zero. For example, stuck = 6 shows
 * the pill before the title, while stuck = 1 shows the title alone.
 */
@Composable
private fun TitleRow(attributes: Attributes) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.b),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (attributes.productItem.stuck != 1) {
            StuckTag(attributes)
        }

        TitleText(attributes)

    }
}

/**
 * The title is always Medium weight and limited to one ellipsized line; only a deselected state
 * adds the strike-through.
 */
@Composable
private fun TitleText(
    attributes: Attributes
) {
    // A deselected item is shown struck through
    val style = if (attributes.isSelected.value == false) {
        TiendaTheme.typography.q.copy(
            fontWeight = FontWeight.Medium,
            textDecoration = TextDecoration.LineThrough
        )
    } else {
        TiendaTheme.typography.q.copy(fontWeight = FontWeight.Medium)
    }

    Text(
        text = attributes.productItem.title,
        color = TiendaTheme.semanticColors.d.a,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )

}

/**
 * Sets both the image Surface size and the minimum height of Content, so changing it resizes both
 * together.
 */
private val PRODUCT_IMAGE_SIZE = 72.dp
