/*
 * Builds the navigation event for a tapped recipe tag, opening the all-recipes screen filtered by
 * that tag.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import com.belretec.messenger.support.AllRecipesScreen
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationBlock

internal class NavigateToRecipeTagCallback(
    private val item: RecipeInspirationBlock,
    private val onEvent: (UiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The item must be a RecipeTagValue, or this cast throws when the tag is tapped.
        val tag = (item as RecipeInspirationBlock.RecipeTagValue).value
        // The tag is encoded as group key and id joined by a colon, so group "a" with id 7 gives
        // "a:7".
        val args = "${tag.groupKey}:${tag.id}"
        onEvent(Navigate(Navigation.Direction(AllRecipesScreen(args, R.string.analytics_screen_recipes_all))))
    }
}
