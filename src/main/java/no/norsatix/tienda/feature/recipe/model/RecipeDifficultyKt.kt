/*
 * Maps a string to the difficulty with an exactly equal id, and otherwise returns NotSupported.
 */
@file:JvmName("RecipeDifficultyKt")

package no.norsatix.tienda.feature.recipe.model

fun String?.toRecipeDifficulty(): RecipeDifficulty =
    RecipeDifficulty.entries.find { it.id == this } ?: RecipeDifficulty.NotSupported
