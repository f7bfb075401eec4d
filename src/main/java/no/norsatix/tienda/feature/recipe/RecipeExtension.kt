/*
 * Formats recipe quantities and difficulty labels, classifies list items and builds carousel
 * navigation. round scales by a power of ten and rounds with roundToLong. roundQuantity applies
 * that with two digits and drops a zero fraction. getDifficultyText maps difficulty ids to
 * localized text. generateViewAllCarouselNavigation turns a carousel's plan into a list-screen
 * direction.
 */
package no.norsatix.tienda.feature.recipe

import com.belretec.messenger.support.RecipeListScreen
import timber.log.Timber

import kotlin.math.pow
import kotlin.math.roundToLong

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.recipe.RecipeDifficultyDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.recipe.list.RecipeListType
import no.norsatix.tienda.feature.recipe.model.RecipeCarouselUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeHeaderUiItem
import no.norsatix.tienda.feature.recipe.model.RecipePlanUiItem

/**
 * Scales by 10^digits, rounds to the nearest whole number, then scales back. With 2 digits, 1.2345 becomes 123.45,
 * is rounded, then is divided by 100 again.
 */
internal fun Double.round(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits)
    return (this * factor).roundToLong() / factor
}

internal fun Double.roundQuantity(): String {
    val roundedQuantity = this.round(2)
    // Compares the rounded value with its Int truncation, so 2.004 becomes 2.0 and prints "2",
    // while 2.5 stays "2.5".
    return if (roundedQuantity.compareTo(roundedQuantity.toInt()) == 0) {
        roundedQuantity.toInt().toString()
    } else {
        roundedQuantity.toString()
    }
}

internal fun String.roundQuantity(): String {
    return toDouble().roundQuantity()
}

internal fun getDifficultyText(context: ResourceHelper, difficulty: String?): String {
    // A null or unknown id is logged at debug level and yields an empty string, so callers get no
    // label rather than an error.
    return when (difficulty) {
        RecipeDifficultyDto.Easy.id -> context.getString(R.string.recipe_difficulty_easy)
        RecipeDifficultyDto.Medium.id -> context.getString(R.string.recipe_difficulty_medium)
        RecipeDifficultyDto.Hard.id -> context.getString(R.string.recipe_difficulty_hard)
        else -> {
            Timber.d("Difficulty $difficulty not supported")
            return ""
        }
    }
}

internal fun GenericListItem?.shouldFillWidthRecipes(): Boolean {
    // A null receiver fails every is check and returns false; only these four item types return
    // true.
    return this is RecipeHeaderUiItem || this is RecipePlanUiItem || this is RecipeCarouselUiItem || this is BlockItemUi.ChipsGroupItemUi
}

/**
 * Return navigation object for carousel "View all"
 */
internal fun generateViewAllCarouselNavigation(item: RecipeCarouselUiItem): Navigation.Direction {
    // The plan title becomes the list name and the plan slug selects the plan list type; the
    // string resource is passed as the analytics screen name.
    return Navigation.Direction(
        RecipeListScreen(
            RecipeList(
                name = item.planUiItem.title,
                type = RecipeListType.RecipesPlan(item.planUiItem.slug),
            ),
            R.string.analytics_screen_recipe_category,
        ),
    )
}
