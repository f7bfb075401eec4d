/*
 * Singleton RecipeDetailEvent with no data; every use shares one instance.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.RecipeDetailEvent

internal object Close : RecipeDetailEvent
