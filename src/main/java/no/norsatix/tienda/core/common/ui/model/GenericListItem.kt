/*
 * Defines list items whose id, hash and comparison data default to their class name and hashCode.
 */
package no.norsatix.tienda.core.common.ui.model

interface GenericListItem {

    val itemHash: Int get() = hashCode()

    val itemId: String get() = javaClass.name

    val requestAccessibilityFocus: Boolean

    val title: String?

    val dataToCompare: Any get() = hashCode()
}
