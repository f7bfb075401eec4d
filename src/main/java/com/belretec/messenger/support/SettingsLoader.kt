/*
 * Loads settings for a language. loadSettings builds a flow from the repository, turns it into a
 * StateFlow scoped to this loader, and returns it together with the language as a SettingsState.
 */
package com.belretec.messenger.support

internal class SettingsLoader(
    private val repository: SettingsRepository,
    settingsComponent: LanguageService,
    private val navigationRouter: NavigationRouter,
    private val socketComponent: SocketComponent2
) : SettingsLoaderBase() {
    /**
     * Read once at construction; settingsComponent must be a ServiceHolder or the cast throws.
     */
    val settings: Settings = (settingsComponent as ServiceHolder).getSettings()
    suspend fun loadSettings(language: String): SettingsState {
        val repo = repository as SettingsRepositoryImpl
        
        val flow = SafeFlowBuilder(FlowConfig(10, 1, false, 0, 0, 0, 56, null), null, 
                                     SwitchLambda2(26, repo, language), 2, null).flow
                                     
        val stateFlow = KoinHolder2.toStateFlow(flow, ScopeProvider.scopeOf(this))
        
        return SettingsState(stateFlow, language)
    }
}
