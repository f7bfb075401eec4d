package com.belretec.messenger.support

/** The messenger's settings as its screens and the knowledge base read them. */
interface SettingsRepository

/** The settings stored from the edge ([settingsStore]) and the messenger's language. */
internal class SettingsRepositoryImpl(
    val settingsStore: SharedPreferencesSettingsStorage,
    private val languageService: LanguageService,
) : SettingsRepository {
    fun getLanguage(): String = languageService.locale.languageCode()

    val settingsStorage: SharedPreferencesSettingsStorage get() = settingsStore

    /** Whether the messenger's knowledge base is Dixa's own. */
    val nativeKnowledge: Boolean get() = settingsStore.getKnowledgeBaseType() == KnowledgeBaseType.NativeKnowledge

    /** The front page's default agents: the stored avatars, then agents with no photo. */
    val messengerConfig: MessengerConfig
        get() = (settingsStore.getAvatars().map { DefaultAgent("", AgentPhotoState.Remote(it)) } + List(3) { DefaultAgent("", null) })
            .let { MessengerConfig(Triple(it[0], it[1], it[2])) }

    /** The brand logo the front page's toolbar shows; empty for the bundled one. */
    val frontPageLogoImageUrl: String get() = settingsStore.getBrandLogo()

    val themeScheme: ThemeColorPair get() = settingsStore.getThemeColors()
}
