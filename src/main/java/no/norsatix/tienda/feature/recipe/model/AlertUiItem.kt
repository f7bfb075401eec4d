/*
 * Holds an alert's title and description, tagged Info, Success or Other.
 */
package no.norsatix.tienda.feature.recipe.model

data class AlertUiItem(
    val title: String,
    val description: String,
    val type: Type,
) {
    enum class Type {
        Info,
        Success,
        Other,
    }
}
