/*
 * Stores the messenger settings from a SettingsDto in a private SharedPreferences file and reads
 * them back as typed values. saveSettings writes the general, style, integration and widget-mode
 * settings in one edit, turning per-language text maps into JSON through a Moshi Map<String,
 * String> adapter, and then writes the selected language in a second edit. Each getter reads its
 * keys on its own, falling back to defaults when a key is missing or cannot be parsed. These
 * defaults are the purple theme, Elevio, empty strings, lists and maps, and the bundled greeting
 * strings. The stored knowledge-base type decides whether getElevioSettings returns anything.
 */
package com.belretec.messenger.support


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.core.content.edit
import com.belretec.messenger.network.entity.settings.WidgetMode
import com.belretec.messenger.settings.data.entity.SettingsDto

internal class SharedPreferencesSettingsStorage(context: Context, moshi: Moshi) : SettingsStorage {

    /**
     * The context is resolved lazily on first use.
     */
    private val contextLazy = lazy { context }
    /**
     * The file is opened once, at construction, under the PREFERENCES name.
     */
    val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Used in both directions for every per-language text map; fromJson can throw on malformed
     * JSON or return null.
     */
    val mapAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))


    fun getContext(): Context {
        return contextLazy.value
    }

    /**
     * Keys for absent values are never removed: a null map, a missing integration or a null
     * widgetMode leaves the earlier stored value in place.
     */
    fun saveSettings(settings: SettingsDto, language: String) {
        preferences.edit {
            putString(THEME_KEY, settings.style.theme.background)
            with(settings.general) {
                putJsonMap(TITLE_KEY, title)
                putJsonMap(DESC_KEY, description)
                putString(BULLETIN_BOARD_ID, bulletinBoardId)
                putBoolean(BULLETIN_BOARD_ENABLED, bulletinBoardEnabled)
                putString(BRAND_LOGO_KEY, logo)
                putString(IDENTIFICATION_LEVEL, minimumIdentification)
                // Turning the list into a set drops duplicates and does not keep the list's order.
                putStringSet(AVATARS_KEY, settings.avatars?.toSet())

                putJsonMap(FIND_ARTICLES_BUTTON_LABEL, findArticles)
                putJsonMap(START_CHAT, startConversation)

                (settings.general.integrations)?.let { integrations ->
                    integrations.elevio?.let {
                        putString(KNOWLEDGE_BASE_TYPE, "elevio")
                        // A missing company id is stored as an empty string rather than left
                        // unset.
                        putString(ELEVIO_COMPANY_ID, it.companyId ?: "")
                        putString(ELEVIO_DISPLAY_TYPE, it.displayType.value)
                        putJsonMap(ELEVIO_SEARCH_PLACEHOLDER, it.searchBarPlaceholder)
                    }
                    // When both integrations are present, this write comes later in the same edit,
                    // so "dixa_knowledge" is the type that is stored.
                    integrations.knowledge?.let {
                        putString(KNOWLEDGE_BASE_TYPE, "dixa_knowledge")
                        putString(KNOWLEDGE_BASE_ID, it.helpCenterId)
                        putString(KNOWLEDGE_BASE_DISPLAY_TYPE, it.displayType.value)
                        putJsonMap(KNOWLEDGE_BASE_SEARCH_PLACEHOLDER, it.searchBarPlaceholder)
                    }
                }

                (widgetMode)?.let {
                    // Only the form-without-conversation mode writes the friendly ids that
                    // getFormEndpoint reads; every other mode stores the default value.
                    when(it) {
                        is WidgetMode.FormWithoutConversation -> {
                            putString(WIDGET_MODE_KEY, FrontPageAgentState.FORM_WITHOUT_CONVERSATION_WIDGET_MODE.value)
                            putString("friendlyOrganizationId", it.friendlyOrganizationId)
                            putString("friendlyEndpointId", it.friendlyEndpointId)
                        }
                        else -> putString(WIDGET_MODE_KEY, FrontPageAgentState.DEFAULT_WIDGET_MODE.value)
                    }
                }
            }
        }

        // The language goes in a separate edit that is applied after the settings edit.
        preferences.edit {
            putString(SELECTED_LANGUAGE, language)
        }
    }

    /**
     * The theme key holds either a theme name or a colour string containing "#". For example,
     * "#FF5722" parses and becomes both colours. A string that fails to parse is logged and then
     * matched by name, and ends at PURPLE when no themeName matches.
     */
    fun getThemeColors(): ThemeColorPair {
        val defaultTheme = ColorTheme.PURPLE

        val themeNameString = preferences.getString(THEME_KEY, defaultTheme.name)

        var customColor: Int? = themeNameString
            ?.takeIf { it.contains("#") }
            ?.let {
                try {
                    Color.parseColor(it)
                } catch (exception: Exception) {
                    Logger.warn("Unknown custom color received - $it")
                    null
                }
            }
        if (customColor != null) {
            return ThemeColorPair(Pair(customColor, customColor))
        }

        val theme = ColorTheme.values().find { it.themeName == themeNameString } ?: defaultTheme

        // For a named theme, both colours are resolved from the theme's colour resources through
        // the context.
        val primaryColorCode = getContext().getColor(theme.primaryColorRes)
        val primaryColorAccentCode = getContext().getColor(theme.accentColorRes)

        return ThemeColorPair(Pair(primaryColorCode, primaryColorAccentCode))
    }

    /**
     * Returns null unless the type is Elevio, which includes the case where no type was ever
     * stored. A missing or unknown display type gives DISPLAY_BUTTON, and a missing or
     * null-parsing placeholder gives an empty map.
     */
    fun getElevioSettings(): SettingsDto.Elevio? =
        if (getKnowledgeBaseType() == KnowledgeBaseType.Elevio) {
            SettingsDto.Elevio(
                preferences.getString(ELEVIO_COMPANY_ID, null),
                preferences.getString(ELEVIO_DISPLAY_TYPE, null).let { type ->
                    if (type != null) {
                        ElevioDisplayType.values().find { elevioType -> elevioType.value == type} ?: ElevioDisplayType.DISPLAY_BUTTON
                    } else {
                        ElevioDisplayType.DISPLAY_BUTTON
                    }
                },
                preferences.getString(ELEVIO_SEARCH_PLACEHOLDER, null)
                    ?.let { mapAdapter.fromJson(it) }
                    ?: mapOf()
            ) } else null

    /**
     * The stored string is matched against each KnowledgeBaseType value; a missing or unknown
     * value gives Elevio.
     */
    override fun getKnowledgeBaseType(): KnowledgeBaseType =
        preferences.getString(KNOWLEDGE_BASE_TYPE, null).let { valueNotNull ->
            if (valueNotNull != null) {
                KnowledgeBaseType.values().find { it.value == valueNotNull } ?: KnowledgeBaseType.Elevio
            } else {
                KnowledgeBaseType.Elevio
            }
        }


    /**
     * Gives false, an empty id, an empty list or an empty logo when nothing has been saved yet.
     */
    val isBulletinBoardEnabled: Boolean get() = preferences.getBoolean(BULLETIN_BOARD_ENABLED, false)

    val bulletinBoardId: String get() = preferences.getString(BULLETIN_BOARD_ID, null).orEmpty()

    /**
     * The list follows the stored set's order, not the order in which the avatars were saved.
     */
    fun getAvatars(): List<String> = preferences.getStringSet(AVATARS_KEY, null).orEmpty().toList()

    fun getBrandLogo(): String = preferences.getString(BRAND_LOGO_KEY, null).orEmpty()

    /** The "find articles" button's label by language. */
    fun retrieveFindArticlesLabel(): Map<String, String> =
        preferences.getString(FIND_ARTICLES_BUTTON_LABEL, null)?.let { mapAdapter.fromJson(it) } ?: emptyMap()

    /** The front page's greeting in the selected language ("en" if none); a missing, blank or unparsable text gives the bundled one. */
    fun getGreeting(): GreetingMessages {
        // For example, a stored title of {"en":"Hi"} with language "de" finds no entry, so the
        // bundled title string is returned.
        val language = preferences.getString(SELECTED_LANGUAGE, null).let { if (it.isNullOrBlank()) "en" else it }
        fun text(key: String, fallback: Int) = runCatching { preferences.getString(key, null)?.let { mapAdapter.fromJson(it) }?.get(language) }
            .onFailure { Logger.warn(message = "Dixa SDK could not parse saved $key", throwable = it) }.getOrNull()
            ?.takeUnless { it.isBlank() } ?: getContext().getString(fallback)
        return GreetingMessages(text(TITLE_KEY, no.norsatix.tienda.R.string.dixa_greeting_title), text(DESC_KEY, no.norsatix.tienda.R.string.dixa_greeting_subtitle))
    }

    /** The organization and endpoint of the form-without-conversation mode's contact form. */
    fun getFormEndpoint(): Pair<String, String> =
        preferences.getString("friendlyOrganizationId", null).orEmpty() to preferences.getString("friendlyEndpointId", null).orEmpty()

    /** The stored widget mode's value (FrontPageAgentState). */
    fun loadValueFromSettingsStorage(): String? = preferences.getString(WIDGET_MODE_KEY, null)

    /**
     * A null map skips the write, so the key keeps any value saved earlier.
     */
    fun SharedPreferences.Editor.putJsonMap(
        key: String,
        value: Map<String, String>?
    ) {
        if (value != null) {
            putString(key, mapAdapter.toJson(value))
        }
    }

    companion object {
        /**
         * These key names are what already-saved data is found under; renaming one leaves the old
         * value unread.
         */
        private const val PREFERENCES = "dixa_messenger_settings"
        private const val THEME_KEY = "dixa_messenger_theme"
        private const val KNOWLEDGE_BASE_TYPE = "dixa_integrations_knowledge_base_type"
        private const val TITLE_KEY = "dixa_messenger_title"
        private const val DESC_KEY = "dixa_messenger_description"
        private const val BRAND_LOGO_KEY = "dixa_messenger_brand_logo"
        private const val BULLETIN_BOARD_ID = "dixa_messenger_bulletin_board_id"
        private const val BULLETIN_BOARD_ENABLED = "dixa_messenger_bulletin_board_enabled"
        private const val AVATARS_KEY = "dixa_messenger_avatars"
        private const val SELECTED_LANGUAGE = "dixa_messenger_selected_language"
        private const val ELEVIO_COMPANY_ID = "dixa_integrations_elevio_company_id"
        private const val ELEVIO_DISPLAY_TYPE = "dixa_integrations_elevio_display_type"
        private const val ELEVIO_SEARCH_PLACEHOLDER = "dixa_integrations_elevio_search_placeholder"
        private const val IDENTIFICATION_LEVEL = "dixa_messenger_identification_level"

        private const val KNOWLEDGE_BASE_ID = "dixa_integrations_dixa_help_center_id"
        private const val KNOWLEDGE_BASE_DISPLAY_TYPE = "dixa_integrations_dixa_display_type"
        private const val KNOWLEDGE_BASE_SEARCH_PLACEHOLDER =
            "dixa_integrations_dixa_search_placeholder"

        private const val FIND_ARTICLES_BUTTON_LABEL = "dixa_find_articles_button_label"
        private const val START_CHAT = "dixa_start_conversation"

        private const val WIDGET_MODE_KEY = "dixa_widget_mode"
    }
}
