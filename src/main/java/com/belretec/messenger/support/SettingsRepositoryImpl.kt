package com.belretec.messenger.support

/** The messenger's settings as its screens and the knowledge base read them. */
interface SettingsRepository

/** The settings stored from the edge ([settingsStore]) and the messenger's language. */
internal class SettingsRepositoryImpl(
    val settingsStore: SharedPreferencesSettingsStorage,
    private val languageService: LanguageService,
) : SettingsRepository {
    fun getLanguage(): String = languageService.locale.languageCode()
}
