/*
 * A list row for the dark-mode setting, holding the selected DarkMode and isSystemAvailable. Title
 * defaults to null and focus request to false.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode

data class DarkModeItem(val selected: DarkMode, val isSystemAvailable: Boolean, override val title: String? = null, override val requestAccessibilityFocus: Boolean = false) : GenericListItem
