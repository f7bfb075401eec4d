/*
 * Maps the knowledge-base overview and search code onto names and types of this package, and
 * registers its services in a Koin module. Extension members rename category, settings and view
 * members; small sealed states describe a load; callable classes carry clicks, focus and flow
 * collection into the fragments. The overview collectors run under repeatOnLifecycle, so they stop
 * when the view drops below STARTED and start over on return.
 */
package com.belretec.messenger.support

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.LoadState as PagingLoadState
import androidx.recyclerview.widget.RecyclerView
import com.belretec.knowledgebase.model.elevio.SuggestedArticle
import kotlinx.coroutines.flow.Flow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/*
 * The knowledge base's screen (OverviewFragment, view model ArticleCategoriesViewModel) under the names its
 * files use, and its Koin module.
 */

val ArticleCategory.children: List<ArticleCategory> get() = subCategories.orEmpty()
/**
 * Unlike children, keeps null when no subcategories are set, so callers can tell absent from
 * empty.
 */
val ArticleCategory.subsections: List<ArticleCategory>? get() = subCategories
val ArticleCategory.meta: ArticleCategory.PageInfo get() = pageInfo
val ArticleCategory.PageInfo.totalItems: Int get() = total
fun ArticleCategory.copy(children: List<ArticleCategory>) = copy(subCategories = children)

/** A load of the knowledge base: idle, its items, or the error's text. */
sealed class LoadState {
    data class Success(val items: List<Any>) : LoadState() {
        /**
         * Keeps only the ArticleCategory elements: Success(listOf(cat, article)) gives
         * listOf(cat), and a list without categories gives an empty list.
         */
        val categories: List<ArticleCategory> get() = items.filterIsInstance<ArticleCategory>()
    }
    data class Error(val message: String) : LoadState()
}

/**
 * Declared outside the sealed body but in the same file, so a when over LoadState must still
 * handle it or have an else.
 */
object IdleState : LoadState()

/** The messenger's settings as the knowledge-base screen shows them: its colours. */
class SettingsState(val appearance: ThemeColorPair)

/**
 * Builds a fresh SettingsState from themeScheme on each call, so a changed theme shows on the next
 * call.
 */
internal fun SettingsRepositoryImpl.settings() = SettingsState(themeScheme)

/** Gives the view the theme's primary colour. */
fun View.applyAppearance(appearance: ThemeColorPair) = setBackgroundColor(appearance.colors.first)

/** The SDK's own Koin application, as the knowledge-base screen names it. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object DixaKoin {
    val koinApp get() = KoinHolder.koinApp

    fun scopeFor(fragment: Fragment) = KoinHolder.koinApp.koin.scopeRegistry.rootScope
}

/** The knowledge base's services (on the SDK's Retrofit, the settings on their own host), repositories, use cases and view models. */
val knowledgeBaseModule = module {
    // single keeps one shared instance per container, while the factory entries build a new one on
    // every resolution; this is the scope and it the parameters.
    single<KnowledgeBaseService> { KnowledgeBaseServiceCreator(this, it) }
    single<KnowledgeBaseSettingsService> { KnowledgeBaseSettingsFactory(this, it) }
    factory { KnowledgeBaseServiceFactory(this, it) }
    single { NativeKnowledgeBaseServiceFactory(this, it) }
    factory { NativeKnowledgeBaseRepositoryImpl(get(), get(), get()) }
    factory { SettingsUseCase(get()) }
    // Each repository is wrapped in Kotlin lazy, so it is resolved only when a use case first
    // reads its value.
    factory { CategoriesUseCase(lazy { get<KnowledgeBaseRepository>() }, lazy { get<NativeKnowledgeBaseRepositoryImpl>() }, get()) }
    factory { ArticleDetailsUseCase(lazy { get<KnowledgeBaseRepository>() }, lazy { get<NativeKnowledgeBaseRepositoryImpl>() }, get(), get()) }
    factory { SearchUseCase(lazy { get<KnowledgeBaseRepository>() }, lazy { get<NativeKnowledgeBaseRepositoryImpl>() }, get()) }
    // The SettingsRepository binding is cast to SettingsRepositoryImpl, so it must be that class
    // or creating the view model throws ClassCastException.
    viewModel { ArticleCategoriesViewModel(get(), get<SettingsRepository>() as SettingsRepositoryImpl, get(), get()) }
    viewModel { ArticleDetailsViewModel(get(), get()) }
    viewModel { ScreenViewModel(get(), get<SettingsRepository>() as SettingsRepositoryImpl, get(), get()) }
    // Uses a prebuilt definition object in place of a lambda; Koin invokes it for each new view
    // model.
    viewModel(definition = ArticleSuggestionsViewModelFactory.INSTANCE)
    // The same binding must also be a LocaleSettings here, or the cast throws.
    viewModel { ContextArticlesViewModel(get(), get<SettingsRepository>() as LocaleSettings, get()) }
}

fun <T> BaseFragment.toViewBinder(factory: (BaseFragment) -> T) = viewBinding(factory)

fun View.setOnSingleClickListener(action: () -> Unit) = onClick { action() }

/** Which system bars' insets a view takes as padding. */
enum class InsetMode(val sides: Int) { SystemBars(InsetSides.HORIZONTAL) }

fun applyWindowInsets(view: View, mode: InsetMode) = view.applyWindowInsets(mode.sides)

/** The knowledge base asks the messenger to go back from it. */
object PopBackStack : Route()

/** The knowledge base asks the messenger to show an article. */
data class ArticleRoute(val articleId: String) : Route()

/**
 * Going back is expressed by navigating to the PopBackStack route; no back-stack call is made
 * here.
 */
fun NavigationRouterImpl.popBackStack() = navigate(PopBackStack)

/** The overview's buttons: 0 back, 1 load again after an error. */
class OverviewClickAction(private val fragment: OverviewFragment, private val which: Int) : () -> Unit {
    override fun invoke() {
        // Any which other than 0 restarts the view model's observers, so 2 behaves like 1.
        if (which == 0) fragment.isPopEnabled() else fragment.viewModel.startObservers()
    }
}

/** The overview's search field: focusing it opens the search. */
class FocusListener(private val fragment: OverviewFragment, private val which: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only gaining focus navigates; losing it does nothing. The router must really be a
        // NavigationRouterImpl, or the cast throws.
        if (hasFocus) (fragment.viewModel.navigationRouter as NavigationRouterImpl).navigate(SearchRoute)
    }
}

/** The knowledge base asks the messenger to show its search. */
object SearchRoute : Route()

/**
 * Shows the suggested articles and the categories (with the open ones' articles), and the error content when both
 * failed (ContentStateCollector), while the overview's view lives.
 */
class OverviewCollector(private val fragment: OverviewFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block below STARTED and reruns it on return, so both flows
        // are collected afresh each time.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // combine waits until both flows have emitted once, then emits on every change of
            // either; the pair holds suggestions first, categories second, and each pair gets a
            // new ContentStateCollector.
            combine(fragment.viewModel.suggestionsState, fragment.viewModel.categoriesState) { a, b -> a.toSectionContent() to b.toSectionContent() }
                .collect { ContentStateCollector(fragment).collect(it) }
        }
    }
}

/** Hides the lists while the error content shows (both loads failed). */
class OverviewRefresher(private val fragment: OverviewFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Example: categories Error with suggestions Success keeps the content visible; only
            // both Error hides it.
            combine(fragment.viewModel.categoriesState, fragment.viewModel.suggestionsState) { a, b -> a is LoadState.Error && b is LoadState.Error }
                .collect { failed -> fragment.binding.viewContent.visibility = if (failed) View.GONE else View.VISIBLE }
        }
    }
}

/* The knowledge base's search (SearchFragment2, view model ScreenViewModel). */

internal val SettingsRepositoryImpl.settings: SharedPreferencesSettingsStorage get() = settingsStore

/** The pages of the articles found for [query]. */
@Suppress("UNCHECKED_CAST")
suspend fun KnowledgeBaseRepository.pages(query: String?) = findArticles(query.orEmpty()) as Flow<PagingData<SuggestedArticle>>

/** Keeps [pages] in [scope], so collectors share one search. */
fun <T : Any> KoinHolder.cacheIn(pages: Flow<PagingData<T>>, scope: CoroutineScope) = pages.cachedIn(scope)

/** The pages found for a query, with the query. */
class ContextualFlow(val flow: Flow<PagingData<ArticleSummary>>, val query: String?)

/** The search toolbar's colours. */
class ToolbarColors(val background: Int)
class SearchColors(val toolbar: ToolbarColors)

fun View.setThemeColors(colors: ToolbarColors) = setBackgroundColor(colors.background)

fun BaseFragment.requireContentView() = requireBaseContainer()

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while attached.
 */
fun Fragment.color(id: Int) = ContextCompat.getColor(requireContext(), id)

fun TextView.setFormattedText(text: String, mimeType: String) = setTextWithMarkdownTag(text, mimeType)

/** Tells [onToolbarVisible] to show the toolbar's top section when the list scrolls up and hide it when it scrolls down. */
class ScrollStateListener(private val onToolbarVisible: (Boolean) -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A negative dy means the content moved toward its top, so the section shows; dy 0, which
        // RecyclerView also reports after a layout pass, leaves it as it is. Example: dy -12 gives
        // true, dy 30 gives false.
        if (dy != 0) onToolbarVisible(dy < 0)
    }
}

/** The search list's footer: a progress bar while the next page loads. */
class FooterHolder : LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: PagingLoadState): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: PagingLoadState) {
        // LoadStateAdapter adds the footer row for Loading and for Error; here only Loading makes
        // it visible, so an error leaves the row gone.
        holder.itemView.visibility = if (loadState is PagingLoadState.Loading) View.VISIBLE else View.GONE
    }
}
