package com.belretec.messenger.support

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(kotlinx.coroutines.FlowPreview::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class ScreenViewModel(
   val repository: SearchUseCase,
   settingsComponent: SettingsRepositoryImpl,
   val navigationRouter: NavigationRouter,
   val socketComponent: SocketComponent
) : ViewModel() {
   val settings: SharedPreferencesSettingsStorage = settingsComponent.settings

   /**
    * The pages are cached in this view model's scope, so collectors share one upstream, and the
    * query is carried along with the flow.
    */
   public suspend fun observeState(query: String?): ContextualFlow {
      val pages = this.repository.pages(query)
      return ContextualFlow(KoinHolder.cacheIn(pages, ScopeProvider.scopeOf(this)), query)
   }

   /** What the reader types into the search field. */
   val text = MutableStateFlow("")

   /** The typed text, trimmed, once typing pauses. */
   private val typed = text.debounce(300).map { it.trim() }.distinctUntilChanged()

   /** The query the latest results are searched for. */
   var searched = ""

   /** The searched query whose first page found no article (empty while there is none); the search screen sets it from its results' load state. */
   val query = MutableStateFlow("")

   /** The found articles as list rows, for the typed query. */
   val searchResults: Flow<PagingData<Any>> = typed.flatMapLatest { q ->
      searched = q
      if (q.isEmpty()) flowOf(PagingData.empty()) else flow { emitAll(observeState(q).flow) }
   }.map { page -> page.map { SearchArticleItem(ArticleSummary(it.id, it.title, null), clickHandler = ::navigateToArticleDetails) as Any } }

   val colors = SearchColors(ToolbarColors(settingsComponent.themeScheme.colors.first))

   fun navigateToArticleDetails(articleId: String) {
      (navigationRouter as NavigationRouterImpl).navigate(ArticleRoute(articleId))
   }
}
