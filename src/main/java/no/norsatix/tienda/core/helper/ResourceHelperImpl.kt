/*
 * Supplies resources and locale details in the user's selected language and country instead of the
 * device's. A configuration context built from the selected locale is cached and rebuilt when
 * `context` is read and the cached locale's language no longer matches the selected one. `locale`
 * and `language` are derived from that context. `country` and the translation flag call the
 * supplied lambdas on every read.
 */
package no.norsatix.tienda.core.helper

import android.content.Context
import android.content.res.Configuration
import android.icu.text.MessageFormat
import android.os.Build
import java.util.Locale
import no.norsatix.tienda.data.repository.configuration.locale.getCurrentLocale

class ResourceHelperImpl(
    private val appContext: Context,
    private val selectedLanguage: () -> String,
    private val selectedCountry: () -> String,
    private val getIsProductInfoTranslated: () -> Boolean,
) : ResourceHelper {

    private var langContext: Context = appContext.getLanguageContext()
    /**
     * Built once from the locale at construction, so ordinals keep that language even after the
     * selected language changes.
     */
    private val numberFormat: MessageFormat? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        MessageFormat("{0,ordinal}", locale)
    } else {
        null
    }

    override fun getOrdinal(number: Int): String {
        // Below Android N the formatter is null and the number is returned as plain digits, for
        // example 3 gives "3".
        return numberFormat?.format(listOf(number).toTypedArray()) ?: number.toString()
    }

    private fun adjustContext() {
        // Only the language is compared, so a change of selected country alone keeps the old
        // context.
        if (langContext.getCurrentLocale().language != selectedLanguage()) {
            langContext = appContext.getLanguageContext()
        }
    }

    private fun createLanguageConfig(language: String, country: String): Configuration {
        val locale = Locale(language, country)
        // Each rebuild also replaces the JVM default locale as a side effect.
        Locale.setDefault(locale)
        // Copies the app configuration so all settings other than locale and layout direction stay
        // as they were.
        val config = Configuration(appContext.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return config
    }

    private fun Context.getLanguageContext(): Context {
        val config = createLanguageConfig(selectedLanguage(), selectedCountry())
        return createConfigurationContext(config)
    }

    override val context: Context
        get() {
            adjustContext()
            return langContext
        }

    override val country: String
        get() = selectedCountry().lowercase()

    /**
     * This language is saved in our system (The app user device) and NOT the selected language.
     */
    override val deviceLanguage: String = appContext.getCurrentLocale().language

    override val language: String
        get() {
            return locale.language.lowercase()
        }

    override val locale: Locale
        get() {
            return context.getCurrentLocale()
        }

    override val isProductInfoTranslated: Boolean
        get() = getIsProductInfoTranslated()
}
