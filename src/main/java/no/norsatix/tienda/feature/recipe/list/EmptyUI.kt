/*
 * Bundles a drawable resource, title and description for the recipe list's empty or failed screen.
 */
package no.norsatix.tienda.feature.recipe.list

import androidx.annotation.DrawableRes

data class EmptyUI(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String,
)
