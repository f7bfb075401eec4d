/*
 * Marker interface with no members, implemented by recipe-list entries such as ChipListItem.
 */
package no.norsatix.tienda.api.model.recipe.recipelist

interface RecipeData
