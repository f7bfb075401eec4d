/*
 * Error whose message carries a country code and language code pair.
 */
package no.norsatix.tienda.data.repository.configuration

internal class SuggestedLanguageAnomalyException(countryCode: String, languageCode: String) :
    Exception("countryCode: $countryCode - languageCode: $languageCode")
