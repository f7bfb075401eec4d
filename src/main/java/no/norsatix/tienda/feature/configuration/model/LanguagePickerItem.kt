/*
 * This is one selectable language row with display text, optional subtitle, flag caption and
 * codes.
 */
package no.norsatix.tienda.feature.configuration.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class LanguagePickerItem(
    override val title: String,
    val subTitle: String? = null,
    val flag: String = "",
    val countryCode: String,
    val languageCode: String,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {
    /**
     * This is the same as languageCode, and the picker uses it as each row's composition key.
     */
    val code: String get() = languageCode
}
