package com.belretec.messenger.support

internal class ScreenViewModel(
   val repository: ScreenRepository,
   settingsComponent: SettingsComponent,
   val navigationRouter: NavigationRouter,
   val socketComponent: SocketComponent2
) : BaseViewModel() {
   val settings: SettingsStore = (settingsComponent as ServiceHolder).settings

   /**
    * The pages are cached in this view model's scope, so collectors share one upstream, and the
    * query is carried along with the flow.
    */
   public suspend fun observeState(query: String?): ContextualFlow {
      val pages = (this.repository as ScreenRepositoryImpl).pages(query)
      return ContextualFlow(KoinHolder2.cacheIn(pages, ScopeProvider.scopeOf(this)), query)
   }
}
