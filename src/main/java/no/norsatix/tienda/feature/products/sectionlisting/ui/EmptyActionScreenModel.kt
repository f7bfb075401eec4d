/*
 * A list item carrying the message and button label that EmptyActionScreen shows; its title
 * defaults to null.
 */
package no.norsatix.tienda.feature.products.sectionlisting.ui

import no.norsatix.tienda.core.common.ui.model.GenericListItem

internal data class EmptyActionScreenModel(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val message: String,
    val buttonText: String,
) : GenericListItem
