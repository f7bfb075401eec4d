package com.belretec.messenger.support

import com.belretec.messenger.settings.data.network.SettingsService
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * LocaleSettings.fetchSettings (left out: its other members read a settings store and config of other shapes) on the
 * build's [SharedPreferencesSettingsStorage]: fetches the settings for the API key on the IO dispatcher, resolves the
 * messenger's language against the organization's locales and saves both. A failure is logged and nothing is saved.
 */
internal class SettingsFetcher(
    private val settingsService: SettingsService,
    private val settingsStorage: SharedPreferencesSettingsStorage,
    private val availableTranslations: List<String>,
    private val dispatchersProvider: CoroutineDispatchers,
) {
    suspend fun fetchSettings(appClientId: String, preferredLocaleTag: String?) {
        try {
            val loaded = withContext(dispatchersProvider.io) { settingsService.fetchSettings(appClientId) }
            settingsStorage.saveSettings(loaded, resolveLocale(preferredLocaleTag, loaded.general.availableLocales))
        } catch (e: Exception) {
            Logger3.log(2, "Unable to fetch settings", null, e)
        }
    }

    /**
     * The preferred tag when it is a supported org locale (an org locale, or a translation an org locale contains, that
     * has a translation), else the device's language ("nb"/"nn" folded into "no") when supported or containing a
     * supported code, else the first org locale's base code, else "en".
     */
    fun resolveLocale(preferredLocaleTag: String?, organizationLocales: List<String>): String {
        val deviceLocale = Locale.getDefault().language.let { if (it == "nb" || it == "nn") "no" else it }
        val supportedOrgLocales = (organizationLocales.flatMap { org -> availableTranslations.filter { org.contains(it) } } + organizationLocales)
            .toMutableSet().apply { retainAll(availableTranslations.toSet()) }
        return preferredLocaleTag?.takeIf { it.isNotEmpty() && it in supportedOrgLocales }
            ?: when {
                deviceLocale in supportedOrgLocales -> deviceLocale
                supportedOrgLocales.any { deviceLocale.contains(it, ignoreCase = true) } -> deviceLocale.split("-").first()
                else -> organizationLocales.firstOrNull()
                    ?.let { if ('_' in it) it.substringBefore('_') else it.split("-").first() }
                    ?.lowercase()
                    ?: "en"
            }
    }
}
