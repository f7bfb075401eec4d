/*
 * Parcelable choice of which recipes a list shows: those of a plan, keyed by slug, or those of a
 * numeric tag.
 */
package no.norsatix.tienda.feature.recipe.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RecipeListType : Parcelable {
    @Parcelize
    data class RecipesPlan(val slug: String) : RecipeListType()

    @Parcelize
    data class RecipesTag(val tag: Int) : RecipeListType()
}
