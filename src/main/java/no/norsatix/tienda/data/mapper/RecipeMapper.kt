/*
 * Turns recipe data from the API into UI models for the recipe detail screen, recipe cards,
 * paginated recipe lists and cart requests. mapDtoToModel first applies the user's ingredient
 * replacements and selections to a copy of the recipe. It then computes prices, ingredient groups,
 * instruction steps, tabs and a feedback footer from that copy. IngredientDto.toUiItem builds the
 * product rows that the detail screen shows, and toCartItem turns such a row into a signed cart
 * change. The functions keep no state of their own and read display strings only through
 * ResourceHelper.
 */
package no.norsatix.tienda.data.mapper

import kotlinx.collections.immutable.toImmutableList

import kotlin.math.ceil
import kotlin.math.max

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.recipe.RecipePaginatedResultWrapperDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.util.RecipeUtil
import no.norsatix.tienda.feature.recipe.getDifficultyText
import no.norsatix.tienda.feature.recipe.list.RecipeListUi
import no.norsatix.tienda.feature.recipe.model.IngredientChanges
import no.norsatix.tienda.feature.recipe.model.IngredientListUiItem
import no.norsatix.tienda.feature.recipe.model.IngredientUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi
import no.norsatix.tienda.feature.recipe.model.RecipeIngredient
import no.norsatix.tienda.feature.recipe.model.RecipeIngredientGroup
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction
import no.norsatix.tienda.feature.recipe.model.RecipeInstructionHeader
import no.norsatix.tienda.feature.recipe.model.RecipeLead
import no.norsatix.tienda.feature.recipe.model.RecipeSummary
import no.norsatix.tienda.feature.recipe.model.RecipeTip
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import no.norsatix.tienda.feature.recipe.model.toRecipeDifficulty
import no.norsatix.tienda.feature.recipe.roundQuantity
import no.norsatix.tienda.feature.shoplist.getKolibriListDescription

/**
 * -1 means the user has not picked a portion count, so the recipe's default is used (default 4: -1
 * gives 4, 2 gives 2); any other value, 0 included, is returned unchanged.
 */
fun RecipeDto.getNumberOfPortions(userPortion: Int): Int {
    return if (userPortion == -1) defaultNumPortions else userPortion
}

/**
 * The portion argument goes through getNumberOfPortions, so -1 yields the recipe default for
 * prices, texts and per-ingredient product counts alike.
 */
fun RecipeDto.mapDtoToModel(change: IngredientChanges, portion: Int, resourceHelper: ResourceHelper, contactEmail: String): RecipeDetailUi {
    val numberOfPortions = getNumberOfPortions(portion)

    // Swap in replacement ingredients (keeping the original id) and apply the current selection
    val newDto = if (change.replaced.isNotEmpty()) {
        // A replacement takes over the original ingredient's id, so the selected set and later
        // replacement lookups still match it. Its product count is recomputed for the current
        // portions. With no entry, or an entry whose newIngredient is null, the original
        // ingredient is kept with only its selection refreshed.
        this.copy(
            ingredients = ingredients?.map { ingredient ->
                change.replaced[ingredient.id]?.let { replacement ->
                    replacement.newIngredient?.copy(
                        id = ingredient.id,
                        isSelected = change.selected.contains(ingredient.id),
                        hasAlternativeProducts = ingredient.hasAlternativeProducts,
                        numberOfProductsNeeded = RecipeUtil.numberOfProductsNeeded(
                            replacement.newIngredient,
                            numberOfPortions
                        )
                    )
                } ?: ingredient.copy(
                    isSelected = change.selected.contains(ingredient.id)
                )
            })
    } else {
        // Without replacements only the isSelected flags change; a null ingredient list stays
        // null.
        this.copy(
            ingredients = ingredients?.map {
                it.copy(
                    isSelected = change.selected.contains(it.id)
                )
            }
        )
    }

    // Both prices read newDto, so replaced ingredients and the current selection are reflected in
    // the totals.
    val totalProductsPrice = RecipeUtil.getTotalPrice(newDto.ingredients, numberOfPortions)
    val totalProductPortionPrice = RecipeUtil.getPortionPrice(newDto.ingredients)

    // groupBy keeps groups in order of first appearance and ingredients in list order. A null
    // ingredientsV2 leaves groups null, which suppresses the whole how-to section.
    val groups = newDto.ingredientsV2?.groupBy { it.group }?.map { map ->
        RecipeIngredientGroup(
            title = map.key,
            ingredients = map.value.map {
                // A hint is appended after a comma: title "Tomato" with hint "chopped" gives
                // "Tomato, chopped", and a null hint gives "Tomato".
                val hint = it.hint?.let { ", $it" }.orEmpty()
                RecipeIngredient(
                    id = it.id,
                    quantityUnit = "${it.quantity.roundQuantity()} ${it.unit}",
                    description = "${it.title}$hint"
                )
            }
        )
    }

    val basicTitle = resourceHelper.getString(R.string.product_basic)

    val totalPriceText = PriceFormatter.getPrice(totalProductsPrice, newDto.currencyCode)
    val portionsText = resourceHelper.getQuantityString(R.plurals.recipe_info_stepper_number_of_portions, numberOfPortions)

    val summary = RecipeSummary(
        totalPrice = totalPriceText,
        portionText = "$portionsText • ${resourceHelper.getString(R.string.recipe_info_stepper_price_per_portion, PriceFormatter.getPrice(totalProductPortionPrice, newDto.currencyCode))}"
    )

    // Insertion order is kept, so the pager pages follow Products then HowTo, and these keys match
    // the tab ids below.
    val listItems = linkedMapOf<String, List<GenericListItem>>()

    // Ingredients without a product are dropped by toUiItem returning null; a null list gives an
    // empty page.
    val ingredients = IngredientListUiItem(
        ingredients = newDto.ingredients?.mapNotNull { ingredient ->
            ingredient.toUiItem(newDto.id, change.selected.contains(ingredient.id), basicTitle)
        } ?: emptyList(),
        summary = summary
    )

    // Built only when ingredientsV2 grouped to a non-null list; instructions, lead and
    // ingredientsV2 are read from the received recipe, which the copy above leaves unchanged apart
    // from ingredients.
    val howTo = groups?.let {
        val steps = instructions?.instructions.orEmpty()
        RecipeDetailUi.InstructionGroup(
            lead = lead?.let {
                RecipeLead(
                    htmlText = "<span class=\"recipe-lead\">$it</p>"
                )
            },
            ingredientsHeader = RecipeInstructionHeader(
                resourceHelper.getString(R.string.recipe_info_ingredients)
            ),
            ingredients = groups,
            instructionsHeader = RecipeInstructionHeader(
                resourceHelper.getString(R.string.recipe_info_instructions)
            ),
            instructions = steps.mapIndexed { index, it ->
                RecipeInstruction(
                    id = it.ordering + 1,
                    instruction = it.text,
                    ingredients = it.ingredients.mapNotNull { productItem ->
                        ingredientsV2?.firstOrNull { it.id == productItem.id }
                            ?.let {
                                // Step ingredients are matched to ingredientsV2 by id, with the
                                // amount taken from the step and the unit and title from the
                                // matched entry; ids with no match are left out of the step.
                                RecipeIngredient(
                                    id = it.id,
                                    quantityUnit = "${productItem.quantity.roundQuantity()} ${it.unit}",
                                    description = it.title
                                )
                            }
                    },
                    isReady = false,
                    // Every step but the last is followed by a divider.
                    showDivider = index < steps.lastIndex,
                )
            },
            tips = instructions?.tips?.map {
                // A missing tips list yields no tips instead of null.
                RecipeTip(it)
            } ?: emptyList()
        )
    }

    // The Products page lists the ingredient rows first and ends with the price summary.
    listItems.put("Products", ingredients.ingredients + ingredients.summary)

    // When howTo is null the HowTo tab still exists but has no items.
    listItems.put("HowTo", howTo?.listItems ?: emptyList())

    // Tags keep only the non-null values of cooking duration and difficulty text, in that order.
    return RecipeDetailUi(
        id = newDto.id,
        title = newDto.title,
        url = newDto.frontUrl,
        imageUrl = newDto.imageUrl.orEmpty(),
        providerName = newDto.providerName.orEmpty(),
        isLikedByUser = newDto.isLikedByUser,
        totalPrice = totalPriceText,
        totalPriceAccessibility = PriceFormatter.getProductPriceTotalAccessibility(totalProductsPrice, newDto.currencyCode),
        portionPrice = PriceFormatter.getPrice(totalProductPortionPrice, newDto.currencyCode),
        portionPriceAccessibility = PriceFormatter.getProductPricePortionAccessibility(totalProductPortionPrice, newDto.currencyCode),
        portion = numberOfPortions,
        portionString = portionsText,
        cookingDuration = newDto.cookingDuration.orEmpty(),
        cookingDurationAccessibility = """${resourceHelper.getString(R.string.accessibility_time)} ${newDto.cookingDuration}""",
        difficulty = newDto.difficulty.toRecipeDifficulty(),
        ingredient = ingredients,
        instructions = howTo,
        summary = summary,
        // The ingredients selected in the recipe as delivered, before the user's changes.
        originalSelected = this.ingredients?.mapNotNull { if (it.isSelected) it.id else null } ?: emptyList(),
        tags = listOfNotNull(cookingDuration, getDifficultyText(resourceHelper, difficulty)),
        isPromoted = isPromoted,
        recipeTabs = RecipeDetailUi.RecipeTabs(
            tabs = listOf(
                TiendaTab("Products", resourceHelper.getString(RecipeDetailUi.RecipeTabsUi.Products.titleRes)),
                TiendaTab("HowTo", resourceHelper.getString(RecipeDetailUi.RecipeTabsUi.HowTo.titleRes))
            ),
            pagerItems = listItems
        ),
        footerItems = listOf(
            BlockItemUi.TipItemUi(
                id = "recipe_feedback",
                title = resourceHelper.getString(R.string.recipe_info_feedback_title),
                description = "",
                image = BlockImageUi.NoImage,
                button = BlockButtonUi.ActionButton(
                    title = resourceHelper.getString(R.string.recipe_info_feedback_button),
                    navigation = Navigation.Action.Email(contactEmail)
                )
            )
        ),
        minNumPortions = minNumPortions,
        maxNumPortions = maxNumPortions
    )
}

/**
 * Every card in a plain recipe list is full width, with no cart state or click data.
 */
fun List<RecipeDto>.mapRecipes(resourceHelper: ResourceHelper) = map { it.toUiItem(resourceHelper, true) }

fun IngredientUiItem.toCartItem(listId: Int, recipeName: String, currentPortion: Int, isAdding: Boolean): CartItemToAddDto {
    // At least one unit is always requested, rounding up: 0.3 per portion for 4 portions gives
    // ceil(1.2) = 2, and 0 per portion gives 1.
    val quantity = max(1.0, ceil(portionQuantity * currentPortion)).toInt()

    // Removal sends the same quantity negated, while fromRecipeQuantityUsed stays positive in both
    // directions.
    return CartItemToAddDto(
        productID = productId,
        quantity = quantity.times(if (isAdding) 1 else -1),
        fromRecipeId = listId,
        fromRecipePortions = currentPortion,
        fromRecipeQuantityUsed = quantity,
        fromSourceName = "Recipe Detail",
        trackingListName = recipeName,
        productPrice = productItem.productPrice.price,
        currency = productItem.currency,
        productName = title,
    )
}

/**
 * Pills come in fixed order, on-sale before cooking duration, and each is omitted when its source
 * is false or null. The product-count text falls back to the provider name, or an empty string,
 * when totalQuantity is null.
 */
fun RecipeDto.toUiItem(
    resourceHelper: ResourceHelper,
    isFullWidth: Boolean = false,
    cartQuantity: Map<ProductCartId, Int> = emptyMap(),
    clickEventData: ClickEventData? = null,
) = RecipeUiItem(
    id = id,
    title = title,
    imageUrl = imageUrl,
    providerName = providerName,
    pills = listOfNotNull(
        isOnSale.takeIf { it }?.let {
            PillUi(
                label = resourceHelper.getString(R.string.common_pill_on_sale),
                variant = KPillVariant.Sale,
                size = KPillSize.ExtraSmall
            )
        },
        cookingDuration?.let {
            PillUi(
                label = it,
                variant = KPillVariant.Neutral,
                size = KPillSize.ExtraSmall
            )
        },
    ).toImmutableList(),
    isPromoted = isPromoted,
    isFullWidth = isFullWidth,
    isLikedByUser = isLikedByUser,
    likeCount = likeCount,
    numberOfPortions = numPortions,
    isAddedCart = cartQuantity.isListInCart(id),
    numberOfProductsText = totalQuantity?.let { getKolibriListDescription(resourceHelper, it) } ?: providerName.orEmpty(),
    clickEventData = clickEventData,
)

/**
 * New results are appended after the items already loaded. A load-more entry ending the list is
 * added only when a next cursor exists, because filterNotNull removes the null produced otherwise.
 */
fun RecipePaginatedResultWrapperDto.toUiList(
    oldItems: List<RecipeUiItem> = emptyList(),
    resourceHelper: ResourceHelper
) = RecipeListUi(
    title = title,
    items = (oldItems + results.map { it.toUiItem(resourceHelper, true) } + next?.let {
        BlockItemUi.ListLoadMoreUi(it)
    }).filterNotNull()
)

/**
 * Returns null for an ingredient without a product, which callers drop with mapNotNull. totalTag
 * is the label shown as a neutral pill on basic ingredients.
 */
fun IngredientDto.toUiItem(recipeId: Int, isSelected: Boolean, totalTag: String): IngredientUiItem? {
    return product?.let { productDto ->
        with(ProductsListUiMapper) {
            productDto.toProductUiItem(
                amountType = ProductAmountType.Recipe,
                hasAlternativeProducts = hasAlternativeProducts,
                numberOfProductsNeeded = numberOfProductsNeeded,
                // A basic ingredient (salt, oil ...) carries a neutral tag saying so.
                extraTags = if (isBasic) {
                    listOf(
                        ProductListItem.Tag(
                            totalTag,
                            kPillType = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
                        )
                    )
                } else
                    emptyList(),
            )
        }
    }?.let {
        // The product id is read with !! only inside this let, which runs only when product was
        // non-null above; the title comes from the product row, not the ingredient.
        IngredientUiItem(
            id = id,
            productId = product!!.productId,
            recipeId = recipeId,
            portionQuantity = portionQuantity,
            title = it.title,
            productItem = it,
            isSelected = isSelected,
        )
    }
}
