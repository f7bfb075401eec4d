/*
 * Builds the selection event from an item, with the language code first and the country second.
 */
package no.norsatix.tienda.feature.configuration.model

internal fun LanguagePickerItem.getClickEvent(): LanguagePickerEvents.LanguageSelected {
    return LanguagePickerEvents.LanguageSelected(languageCode, countryCode)
}
