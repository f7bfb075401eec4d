package no.norsatix.tienda.app.navigation.model

import no.norsatix.tienda.feature.recipe.list.RecipeListType

const val INVALID_ID = "-1"

const val INVALID_RES = -1

/**
 * Only the RecipesTag variant carries an id; every other list type gives null.
 */
fun RecipeListType.id(): Int? = (this as? RecipeListType.RecipesTag)?.tag
