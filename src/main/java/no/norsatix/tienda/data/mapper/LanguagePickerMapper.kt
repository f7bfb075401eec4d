/*
 * Turns the languages of the shop's site into a single toggle-group row for the language picker,
 * with the shop's current language preselected.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.data.repository.configuration.model.ConfigSite
import no.norsatix.tienda.data.repository.configuration.model.SelectedShop
import no.norsatix.tienda.feature.configuration.model.LanguagePickerItem
import no.norsatix.tienda.feature.configuration.model.LanguagePickerToggleGroupItem
import java.util.Locale

fun mapLanguageItems(
    selectedShop: SelectedShop,
    sites: List<ConfigSite>,
): List<GenericListItem> {
    val list = mutableListOf<GenericListItem>()
    // If no site has the shop's country code, the first site is used. An empty sites list makes
    // first() throw NoSuchElementException.
    val site = sites.find { it.countryCode == selectedShop.countryCode } ?: sites.first()
    // This is assigned inside mapIndexed, which runs before selectedIdx is evaluated. If several
    // languages match, the last index wins; if none match, it stays null.
    var preSelectedIndex: Int? = null
    list.add(
        LanguagePickerToggleGroupItem(
            items = site.languages.mapIndexed { index, language ->
                if (language.code == selectedShop.languageCode) preSelectedIndex = index
                // The title is the language named in its own language, for example "de" gives
                // "Deutsch". The code is lowercased with Locale.ROOT so the result does not depend
                // on the device locale.
                LanguagePickerItem(
                    title = Locale(language.code).getDisplayLanguage(Locale(language.code)),
                    subTitle = language.description,
                    countryCode = selectedShop.countryCode,
                    languageCode = language.code.lowercase(Locale.ROOT),
                )
            },
            selectedIdx = preSelectedIndex,
        ),
    )
    return list
}
