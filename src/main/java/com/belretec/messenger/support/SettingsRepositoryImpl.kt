/*
 * Adds read-through accessors over the stored settings to LocaleSettings; every getter queries the
 * store or language service on each access, so nothing is cached here. The default messenger
 * config maps each stored avatar to an unnamed agent with a remote photo, appends three photo-less
 * agents and keeps the first three. So the triple always fills: one avatar gives a remote agent
 * then two empty ones, and five avatars give the first three. nativeKnowledge is true only when
 * the store's knowledge base type is NativeKnowledge.
 */
package com.belretec.messenger.support

import com.belretec.messenger.settings.data.network.SettingsService

/** The messenger's settings as its screens and the knowledge base read them. */
interface SettingsRepository

/**
 * The settings stored from the edge ([settingsStore]) and the messenger's language; the same repository as
 * [LocaleSettings] (its selected language, knowledge base, greeting and search hint), which the knowledge base reads.
 */
internal class SettingsRepositoryImpl(
    val settingsStore: SharedPreferencesSettingsStorage,
    private val languageService: LanguageService,
    settingsService: SettingsService,
    availableTranslations: List<String>,
    dispatchersProvider: CoroutineDispatchers,
) : LocaleSettings(settingsService, settingsStore, availableTranslations, dispatchersProvider) {
    /**
     * Reads the language code of the language service's current locale on each call.
     */
    fun getLanguage(): String = languageService.locale.languageCode()

    val settingsStorage: SharedPreferencesSettingsStorage get() = settingsStore

    /** Whether the messenger's knowledge base is Dixa's own. */
    @get:JvmName("isNativeKnowledge")
    val nativeKnowledge: Boolean get() = settingsStore.getKnowledgeBaseType() == KnowledgeBaseType.NativeKnowledge

    /** The front page's default agents: the stored avatars, then agents with no photo. */
    @get:JvmName("getDefaultMessengerConfig")
    val messengerConfig: MessengerConfig
        get() = (settingsStore.getAvatars().map { DefaultAgent("", AgentPhotoState.Remote(it)) } + List(3) { DefaultAgent("", null) })
            .let { MessengerConfig(Triple(it[0], it[1], it[2])) }

    /** The brand logo the front page's toolbar shows; empty for the bundled one. */
    val frontPageLogoImageUrl: String get() = settingsStore.getBrandLogo()

    val themeScheme: ThemeColorPair get() = settingsStore.getThemeColors()
}
