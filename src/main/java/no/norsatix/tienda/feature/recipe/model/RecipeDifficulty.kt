/*
 * Recipe difficulty levels, each keyed by a string id used for lookup.
 */
package no.norsatix.tienda.feature.recipe.model

enum class RecipeDifficulty(val id: String) {
    Easy("easy"),
    Medium("medium"),
    Hard("hard"),
    NotSupported("")
}
