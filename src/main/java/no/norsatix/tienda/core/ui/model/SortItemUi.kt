/*
 * Describes one sort option by id, title and active flag.
 */
package no.norsatix.tienda.core.ui.model

interface SortItemUi {
    val id: String
    val title: String
    val isActive: Boolean
}
