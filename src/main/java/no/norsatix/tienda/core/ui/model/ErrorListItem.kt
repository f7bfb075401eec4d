/*
 * A list row that reports an error, with a required title, an optional message and focus request
 * off by default.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ErrorListItem(override val title: String, val message: String? = null, override val requestAccessibilityFocus: Boolean = false) : GenericListItem
