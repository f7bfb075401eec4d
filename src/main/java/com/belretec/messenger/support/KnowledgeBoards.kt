/*
 * Supplies the names the knowledge-base boards and the overview's suggested section use, mostly as
 * one-line forwarders to settings storage, logging, paging, views, coroutines and Koin. Board data
 * runs from a view model's flow through BoardStateObserver or CollectBoardStateTask, which map it
 * to BoardState and hand it to the fragment's renderState. Rows come from BoardItemTransform,
 * whose shared BooleanHolder marks only the first article mapped.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.settings.data.entity.SettingsDto
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/*
 * The knowledge base's suggestions under the names their files use: the boards the front page shows in place of the
 * find-articles button in the "related" display mode (BoardFragment with ArticleSuggestionsViewModel for the native
 * help center, KnowledgeBoardFragment with ContextArticlesViewModel for Elevio), the overview's suggested-articles
 * section (ContentStateCollector) and the settings repository's reading side (LocaleSettings).
 */

/* The settings, as LocaleSettings and the boards name them. */

/** An agent's photo at a URL. */
object ImageSource {
    /**
     * Any string is wrapped as given; no check is made on the URL.
     */
    fun Url(url: String): AgentPhotoState = AgentPhotoState.Remote(url)
}

/**
 * The storage must be a SharedPreferencesSettingsStorage, or the cast throws ClassCastException.
 */
internal fun SettingsStorage.saveSettings(settings: SettingsDto, language: String) =
    (this as SharedPreferencesSettingsStorage).saveSettings(settings, language)

/** The organization's locales. */
internal val SettingsDto.General.languages: List<String> get() = availableLocales

internal fun SharedPreferencesSettingsStorage.getElevio() = getElevioSettings()

internal val SettingsDto.Elevio.searchPlaceholder: Map<String, String> get() = searchBarPlaceholder

internal fun SharedPreferencesSettingsStorage.getMessengerStyle() = getThemeColors()

/**
 * Same value as the property below; both call getKnowledgeBaseType on each read, so neither caches
 * it.
 */
fun SettingsStorage.knowledgeBaseIntegrationType(): KnowledgeBaseType = getKnowledgeBaseType()

val SettingsStorage.provider: KnowledgeBaseType get() = getKnowledgeBaseType()

internal val LocaleSettings.config: SettingsStorage get() = widgetSettings

/** The search bar's placeholder in the selected language: the native help center's, else the Elevio one or the bundled hint. */
internal fun SettingsRepository.searchBarPlaceholder(): String {
    val settings = this as LocaleSettings
    // The receiver must be a LocaleSettings. Example: a native map with only an en entry and
    // selected language de gives null, so getSearchHint answers; a blank entry or no native
    // settings falls back the same way.
    return settings.getNativeKnowledge()?.searchBarPlaceholder?.get(settings.getSelectedLanguage())?.takeUnless { it.isBlank() }
        ?: settings.getSearchHint()
}

/**
 * This and logThrowable differ only in argument order; both make the same Logger.log call.
 */
fun logWithPriority(priority: Int, message: String, tag: String?, throwable: Throwable?) = Logger.log(priority, message, tag, throwable)

fun logThrowable(message: String, tag: String?, throwable: Throwable?, priority: Int) = Logger.log(priority, message, tag, throwable)

fun String.log() = Logger.debug(this)

/* The repositories, as the boards' view models name them. */

/** The first [limit] articles suggested for the context. */
suspend fun CategoriesUseCase.suggestArticles(limit: Int): List<ArticleSummary> = getSuggestedArticles().take(limit)

suspend fun KnowledgeBaseRepository.suggestFromContext(): List<ArticleSummary> = getSuggestedArticles()

internal val ContextArticlesViewModel.localization: LocaleSettings get() = settings

/* The boards. */

/** What a board shows: nothing yet, loading, the suggested articles, or the failure's text. */
sealed class BoardState {
    data class Loaded(val items: List<ArticleSummary>) : BoardState()
    data class Failed(val message: String) : BoardState()
}

/**
 * BoardIdle and BoardLoading are subclasses too, declared outside the body, so a when over
 * BoardState must cover them.
 */
object BoardIdle : BoardState()
object BoardLoading : BoardState()

/** The native board's view model's suggestions: none asked yet, cleared while refreshing, the articles, or the failure's text. */
sealed class ArticleSuggestionsState {
    data class Loaded(val articles: List<ArticleSummary>) : ArticleSuggestionsState()
    data class Failed(val message: String) : ArticleSuggestionsState()
}

object InitialArticlesState : ArticleSuggestionsState()
/**
 * Both objects belong to the sealed hierarchy; BoardStateObserver maps Empty to BoardLoading and
 * InitialArticlesState to BoardIdle.
 */
object Empty : ArticleSuggestionsState()

object BoxingUtils {
    /**
     * The flow starts with the argument; StateFlow drops any later value equal to the current one.
     */
    fun <T> createStateFlow(value: T) = MutableStateFlow(value)
}

/** Sets [newState] when the value is [expectedState], or always when that is null. */
fun <T> MutableStateFlow<T>.updateState(expectedState: T?, newState: T): Boolean =
    if (expectedState == null) {
        // A null expectedState skips the comparison and always stores the new value, so a flow
        // whose value is null cannot be updated conditionally. Otherwise compareAndSet compares
        // with equals: with value Loading, updateState(Loading, x) stores x and returns true,
        // while updateState(Idle, x) returns false and changes nothing.
        value = newState
        true
    } else compareAndSet(expectedState, newState)

/**
 * submitData suspends while the data is presented, until newer data replaces it or the coroutine
 * is cancelled, so call it from a coroutine that may stay suspended.
 */
suspend fun DelegatingAdapter.submit(data: PagingData<BaseItem>) = submitData(data)

/** A flag a transform shares between the items it maps. */
class BooleanHolder {
    // Starts false, so a transform given an unset holder marks no row as first.
    var value = false
}

object PageData {
    /**
     * Makes a static PagingData of exactly these items, with no further loads.
     */
    fun <T : Any> of(items: List<T>): PagingData<T> = PagingData.from(items)

    fun <T : Any> from(items: List<T>): PagingData<T> = of(items)
}

object PagingOps {
    /**
     * The transform runs lazily as pages are presented, not at this call.
     */
    fun <T : Any, R : Any> transform(data: PagingData<T>, transform: suspend (T) -> R): PagingData<R> = data.map(transform)
}

/** A suggested article's row; the first row has a divider above it. Tapping it opens the article. */
class BoardItemTransform(
    private val isFirst: BooleanHolder,
    private val fragment: BaseFragment,
    continuation: Continuation<*>?,
) : suspend (ArticleSummary) -> BaseItem {
    override suspend fun invoke(article: ArticleSummary): BaseItem {
        // Reads then clears the flag, so only the first article mapped gets the divider; since it
        // never resets, a second PagingData mapped with the same holder gives no row one.
        val first = isFirst.value
        isFirst.value = false
        // The router is fetched from Koin at click time, not when the row is built, and must be a
        // NavigationRouterImpl.
        return SearchArticleItem(article, showTopDivider = first, clickHandler = { id ->
            (fragment.getKoin().get<NavigationRouter>() as NavigationRouterImpl).navigate(ArticleRoute(id))
        })
    }
}

/** The board's buttons: 0 its search icon opens the knowledge base, 1 its search bar opens the search. */
class BoardClickAction(private val fragment: BaseFragment, private val which: Int) : () -> Unit {
    override fun invoke() {
        val router = fragment.getKoin().get<NavigationRouter>() as NavigationRouterImpl
        // Any which other than 0 opens the search, so only 0 reaches the knowledge base.
        router.navigate(if (which == 0) Route.KnowledgeBase else SearchRoute)
    }
}

/**
 * Identical to setOnClick; each call replaces any earlier click listener on the view.
 */
fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }

fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.makeVisible() = show()

fun View.makeGone() = hide()

fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun BaseFragment.rootView(): View = requireBaseContainer()

fun BaseFragment.contentView(): View = requireBaseContainer()

/** The scope of the fragment's view: it ends when the view goes. */
fun BuildersKt.lifecycleScopeOf(fragment: Fragment) = fragment.viewLifecycleOwner.lifecycleScope

/**
 * launch passes the new coroutine's own scope to block, so work started there is cancelled with
 * it.
 */
fun CoroutineScope.launchCollector(block: suspend (CoroutineScope) -> Unit) = launch { block(this) }

fun CoroutineScope.launchInLifecycle(block: suspend (CoroutineScope) -> Unit) = launch { block(this) }

object ViewBindings {
    fun <T> viewBinding(fragment: BaseFragment, factory: (BaseFragment) -> T) = fragment.viewBinding(factory)
}

object ViewExtensions {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object Extensions {
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(vmClass, viewModelStore, key, extras, qualifier, scope, parameters)

    /**
     * viewLifecycleOwner throws IllegalStateException before the view exists or after it is
     * destroyed, so call this only while the view lives.
     */
    fun lifecycleScope(fragment: Fragment) = fragment.viewLifecycleOwner.lifecycleScope
}

object DependencyScopes {
    fun scopeOf(fragment: Fragment) = DixaKoin.scopeFor(fragment)
}

/** The native board's start: the help center is refreshed, then its suggestions fetched; a failure leaves the board loading. */
class RefreshCoroutine(private val viewModel: ArticleSuggestionsViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            refreshCoroutine(viewModel)
        } catch (ex: Exception) {
            // Rethrowing cancellation keeps the coroutine stoppable with its scope; any other
            // failure is only logged, and the coroutine then ends normally.
            if (ex is kotlin.coroutines.cancellation.CancellationException) throw ex
            Logger.log(2, "Failed to refresh the help center", null, ex)
        }
    }
}

/** Draws each state of the native board's view model while the board's view lives; cleared, it shows as loading. */
class BoardStateObserver(private val fragment: BoardFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: Failed with message m becomes BoardState.Failed(m); InitialArticlesState, the
        // only case left, reaches else and shows BoardIdle.
        fragment.viewModel.uiState.collect { state ->
            fragment.renderState(
                when (state) {
                    is ArticleSuggestionsState.Loaded -> BoardState.Loaded(state.articles)
                    is ArticleSuggestionsState.Failed -> BoardState.Failed(state.message)
                    Empty -> BoardLoading
                    else -> BoardIdle
                }
            )
        }
    }
}

/** Draws the Elevio board's suggestions: loading until they come, then the articles or the failure. */
class CollectBoardStateTask(private val fragment: KnowledgeBoardFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only Success and Error are mapped; IdleState or any other value shows BoardLoading.
        fragment.viewModel.suggestions.collect { result ->
            @Suppress("UNCHECKED_CAST")
            val state = when (result) {
                is LoadState.Success -> BoardState.Loaded(result.items as List<ArticleSummary>)
                is LoadState.Error -> BoardState.Failed(result.message)
                else -> BoardLoading
            }
            KnowledgeBoardFragment.renderState(fragment, state)
        }
    }
}

/** View binding of the layout dixa_elevio_board: the board's search row, list, loading indicator and error text. */
class ElevioBoardBinding(
    val root: View,
    val search: View,
    val searchBar: EditText,
    val loadingIndicator: ProgressBar,
    val recyclerViewBoardItem: RecyclerView,
    val errorMessage: TextView,
) {
    companion object {
        /**
         * Each lookup is asserted non-null with !!, so a layout missing any of the five ids throws
         * NullPointerException here at bind, not later.
         */
        fun bind(view: View) = ElevioBoardBinding(
            view, view.findViewById<View>(R.id.search)!!, view.findViewById<EditText>(R.id.searchBar)!!,
            view.findViewById<ProgressBar>(R.id.loadingIndicator)!!, view.findViewById<RecyclerView>(R.id.recyclerViewBoardItem)!!,
            view.findViewById<TextView>(R.id.errorMessage)!!,
        )
    }
}

/* The knowledge base overview's sections (ContentStateCollector: suggested articles, then the categories). */

/** A section's load, as ContentStateCollector reads it (it names this ContentState). */
sealed class SectionContent {
    data class Loaded<T>(val data: T) : SectionContent()
    data class Failed(val message: String) : SectionContent()
}

/**
 * Both are subclasses too; toSectionContent never produces ContentIdle.
 */
object ContentIdle : SectionContent()
object ContentLoading : SectionContent()

/** The view model starts both loads as it is made, so a state not yet loaded is loading. */
fun LoadState.toSectionContent(): SectionContent = when (this) {
    is LoadState.Success -> SectionContent.Loaded(items)
    is LoadState.Error -> SectionContent.Failed(message)
    else -> ContentLoading
}

/**
 * These four rename the primary section and adapter to suggested articles, and the secondary ones
 * to current topics.
 */
val OverviewFragmentBinding.includeSuggestedArticles get() = includePrimarySection
val OverviewFragmentBinding.includeCurrentTopics get() = includeSecondarySection
val OverviewFragment.suggestedArticlesAdapter get() = primaryAdapter
val OverviewFragment.currentTopicsAdapter get() = secondaryAdapter

/** The categories' rows from [depth] on. */
fun OverviewFragment.toTopicItems(depth: Int, categories: List<*>) = buildItems(depth, categories.filterIsInstance<ArticleCategory>())

/**
 * Every item must be a BaseItem; the cast throws ClassCastException on the first that is not,
 * before anything is submitted.
 */
fun FrontPageAdapter.submitItems(items: List<Any>) = submitList(items.map { it as BaseItem })
