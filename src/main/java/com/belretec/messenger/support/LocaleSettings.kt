/*
 * Loads remote messenger settings, picks a language for them and stores both, then reads single
 * stored values back with fallbacks. fetchSettings runs the network call on the IO dispatcher and
 * resolves a locale from the preferred tag, the device language, the organization's languages and
 * the app's available translations. It hands the result to the storage, and any exception is
 * logged. The getters cast the storage to SharedPreferencesSettingsStorage and read keys from its
 * preferences. They substitute English, defaults or string resources when a value is missing or
 * blank.
 */
package com.belretec.messenger.support

import com.belretec.messenger.settings.data.entity.DisplayType
import com.belretec.messenger.settings.data.entity.SettingsDto
import com.belretec.messenger.settings.data.network.SettingsService
import java.util.Locale
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R

internal open class LocaleSettings(
    private val settingsService: SettingsService,
    private val settingsStorage: SettingsStorage,
    private val availableTranslations: List<String>,
    private val dispatchersProvider: CoroutineDispatchers,
) : SettingsRepository {

    /** The stored settings, as the knowledge base's screens read its integration from them. */
    val widgetSettings: SettingsStorage get() = settingsStorage

    suspend fun fetchSettings(appClientId: String, preferredLocaleTag: String?) {
        try {
            val loaded = withContext(dispatchersProvider.io) {
                settingsService.fetchSettings(appClientId)
            }
            // The organization's language list from the loaded settings is what the locale is
            // matched against.
            val locale = resolveLocale(preferredLocaleTag, loaded.general.languages)
            settingsStorage.saveSettings(loaded, locale)
        } catch (e: Exception) {
            // The failure ends here, so callers of fetchSettings get no exception.
            logWithPriority(2, "Unable to fetch settings", null, e)
        }
    }

    private fun resolveLocale(
        preferredLocaleTag: String?,
        organizationLocales: List<String>,
    ): String {
        // Only the language part of the device locale is used, with Norwegian Bokmål and Nynorsk
        // both mapped to "no".
        val deviceLocale = Locale.getDefault().language
            .let {
                when (it) {
                    "nb", "nn" -> "no"
                    else -> it
                }
            }
        // Collects translations contained in any organization locale plus the locales themselves,
        // then keeps only those that are available translations; for example organization
        // ["en-US", "da"] with translations ["en", "da", "de"] gives {"en", "da"}.
        val supportedOrgLocales = organizationLocales
            .flatMap { orgLocale ->
                availableTranslations
                    .filter { translation ->
                        orgLocale.contains(translation)
                    }
            }
            .plus(organizationLocales)
            .toMutableSet()
            .apply {
                retainAll(availableTranslations.toSet())
            }
        // A preferred tag counts only when it is in the supported set; otherwise the device
        // language is tried.
        val floatingPreferredLocale = if (preferredLocaleTag != null && preferredLocaleTag in supportedOrgLocales) {
            preferredLocaleTag
        } else {
            null
        }
        val localeToBeUsed = floatingPreferredLocale?.ifEmpty { null }
            ?: if (deviceLocale in supportedOrgLocales) {
                deviceLocale
            } else if (
                supportedOrgLocales.any {
                    deviceLocale.contains(
                        other = it,
                        ignoreCase = true,
                    )
                }
            ) {
                deviceLocale.split("-").first()
            } else {
                "Device locale does not match any of org locales. Stick to default".log()
                // The fallback comes from the raw organization list, not the supported set: the
                // first entry is cut at '_' or '-' and lowercased, so "pt_BR" gives "pt", and an
                // empty list gives "en".
                organizationLocales
                    .firstOrNull()
                    ?.let {
                        when {
                            '_' in it -> it.substringBefore('_')
                            "-" in it -> it.split("-").first()
                            else -> it
                        }
                    }
                    ?.lowercase()
                    ?: "en"
            }
        (
            "Locale resolving:\ndevice -> $deviceLocale\npreferred -> $preferredLocaleTag" +
                "\navailable -> $availableTranslations\norganization -> $organizationLocales" +
                "\nlocale to be used -> $localeToBeUsed"
            ).log()
        return localeToBeUsed
    }

    fun getSelectedLanguage(): String {
        // Requires the storage to be a SharedPreferencesSettingsStorage, otherwise the cast throws. A missing
        // or blank value gives "en".
        val string = (settingsStorage as SharedPreferencesSettingsStorage).preferences
            .getString("dixa_messenger_selected_language", null)
        return if (string.isNullOrBlank()) "en" else string
    }

    fun getNativeKnowledge(): SettingsDto.NativeKnowledge? {
        val storage = settingsStorage as SharedPreferencesSettingsStorage
        // Only the native knowledge type yields settings; any other type returns null without
        // touching preferences.
        if (storage.getKnowledgeBaseType() != KnowledgeBaseType.NativeKnowledge) {
            return null
        }
        val preferences = storage.preferences
        val helpCenterId = preferences.getString("dixa_integrations_dixa_help_center_id", null)
        if (helpCenterId == null) {
            // No help center configured: switch the knowledge base off
            preferences.edit().putString("dixa_integrations_knowledge_base_type", "disabled").apply()
            return null
        }
        // A missing or unrecognised stored display type falls back to showing a button for
        // articles.
        val displayType = preferences.getString("dixa_integrations_dixa_display_type", null)
            ?.let { value ->
                DisplayType.values().firstOrNull { it.value == value }
                    ?: DisplayType.DisplayButtonForAccessToArticles
            }
            ?: DisplayType.DisplayButtonForAccessToArticles
        // The placeholder map is parsed from stored JSON; a null parse result gives an empty map,
        // and a parse exception is not caught here.
        val searchPlaceholder = preferences.getString("dixa_integrations_dixa_search_placeholder", null)
            ?.let { storage.mapAdapter.fromJson(it) }
            ?: emptyMap()
        return SettingsDto.NativeKnowledge(helpCenterId, displayType, searchPlaceholder)
    }

    fun getMessengerConfig(): MessengerConfig {
        val storage = settingsStorage as SharedPreferencesSettingsStorage
        val avatars = storage.preferences.getStringSet("dixa_messenger_avatars", emptySet())?.toList()
            ?: emptyList()
        // Avatars are assigned by index with the first two swapped: with two stored avatars [a,
        // b], Agent 1 gets b, Agent 2 gets a and Agent 3 has no image.
        val agent1Avatar = avatars.getOrNull(1)
        val agent2Avatar = avatars.getOrNull(0)
        val agent3Avatar = avatars.getOrNull(2)
        val agentAvatars = Triple(
            DefaultAgent("Agent 1", agent1Avatar?.let { ImageSource.Url(it) }),
            DefaultAgent("Agent 2", agent2Avatar?.let { ImageSource.Url(it) }),
            DefaultAgent("Agent 3", agent3Avatar?.let { ImageSource.Url(it) }),
        )

        // A title that cannot be parsed is logged and treated as absent, so the default title is
        // shown.
        val titles = try {
            storage.preferences.getString("dixa_messenger_title", null)
                ?.let { storage.mapAdapter.fromJson(it) }
                ?: emptyMap()
        } catch (e: Exception) {
            logThrowable("Dixa SDK could not parse saved title", null, e, 2)
            emptyMap()
        }
        // Titles are a JSON map keyed by language; the entry for the selected language is used if
        // it is not blank.
        val savedTitle = titles[getSelectedLanguage()]
        val title = if (savedTitle.isNullOrBlank()) {
            // Default greeting title
            storage.getContext().getString(R.string.dixa_greeting_title)
        } else {
            savedTitle
        }

        val subtitles = try {
            storage.preferences.getString("dixa_messenger_description", null)
                ?.let { storage.mapAdapter.fromJson(it) }
                ?: emptyMap()
        } catch (e: Exception) {
            logThrowable("Dixa SDK could not parse saved subtitle", null, e, 2)
            emptyMap()
        }
        val savedSubtitle = subtitles[getSelectedLanguage()]
        val subtitle = if (savedSubtitle.isNullOrBlank()) {
            // Default greeting subtitle
            storage.getContext().getString(2131886716)
        } else {
            savedSubtitle
        }

        return MessengerConfig(agentAvatars, GreetingMessages(title, subtitle), storage.getMessengerStyle())
    }

    fun getSearchHint(): String {
        val storage = settingsStorage as SharedPreferencesSettingsStorage
        // The hint comes from the stored Elevio search placeholders for the selected language;
        // missing settings, a missing map or a missing entry all lead to the resource string.
        val hint = storage.getElevio()?.searchPlaceholder?.get(getSelectedLanguage())
        return if (hint.isNullOrBlank()) {
            // dixa_knowledge_base_search_hint
            storage.getContext().getString(2131886737)
        } else {
            hint
        }
    }
}
