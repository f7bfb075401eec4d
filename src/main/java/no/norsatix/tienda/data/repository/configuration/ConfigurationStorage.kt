/*
 * Persists the chosen country code, language code and product-translation flag in private shared
 * preferences and rebuilds a Locale from them. Every getter reads preferences on each access, so
 * values written by saveCountryAndLanguage show up in language, country, locale and the check
 * methods afterwards.
 */
package no.norsatix.tienda.data.repository.configuration

import android.app.Application
import android.content.Context

import java.util.Locale

import no.norsatix.tienda.data.repository.configuration.locale.getCurrentLocale

class ConfigurationStorage(private val context: Application) {

    /**
     * Private-mode preferences file, read by every getter and written only by
     * saveCountryAndLanguage.
     */
    private val readPrefs = context.getSharedPreferences("TIENDA_CONFIGURATION", Context.MODE_PRIVATE)

    val language: String?
        get() = readPrefs.getString("LANGUAGE_CODE", null)

    val country: String?
        get() = readPrefs.getString("COUNTRY_CODE", null)

    val locale: Locale
        get() {
            val tempCountry = country
            val tempLanguage = language
            // The stored pair is used only when both codes are non-null; if, for example, only the
            // country was saved, getCurrentLocale supplies the locale instead.
            return tempLanguage?.let { tempCountry?.let { Locale(tempLanguage, tempCountry) } }
                ?: getCurrentLocale(context)
        }

    fun getLocaleOff(countryCode: String, languageCode: String): Locale {
        return Locale(languageCode, countryCode)
    }

    fun isLanguageAndCountryConfigured(): Boolean {
        val languageCode = language
        val countryCode = country
        // Unlike locale, empty strings count as not configured here.
        return !languageCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()
    }

    fun isProductInfoTranslated(): Boolean {
        // Returns true until a value has been saved.
        return readPrefs.getBoolean("LANGUAGE_PRODUCT", true)
    }

    fun saveCountryAndLanguage(countryCode: String, languageCode: String, isProductInfoTranslated: Boolean) {
        readPrefs.edit().apply {
            putString("COUNTRY_CODE", countryCode)
            putString("LANGUAGE_CODE", languageCode)
            putBoolean("LANGUAGE_PRODUCT", isProductInfoTranslated)
            apply()
        }
    }
}
