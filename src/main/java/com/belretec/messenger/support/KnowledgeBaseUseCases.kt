/*
 * Each use case holds both repositories as Kotlin Lazy values and tests
 * SettingsUseCase.nativeKnowledge on every call, sending it to the native repository when true and
 * to KnowledgeBaseRepository otherwise. A change of setting between calls therefore switches
 * repository within one use case instance, and both lazies can end up built.
 */
package com.belretec.messenger.support

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The knowledge base's use cases: the join between its screens (overview, article, search) and the two
 * knowledge bases, Elevio (KnowledgeBaseRepository) and the native one (NativeKnowledgeBaseRepositoryImpl),
 * picked by the messenger's stored settings. Each repository is made only when its knowledge base is used.
 */

/** Which knowledge base the messenger's stored settings name. */
class SettingsUseCase(private val settingsRepository: SettingsRepository) {
    /**
     * The repository passed in must be a SettingsRepositoryImpl; otherwise every read throws
     * ClassCastException.
     */
    val nativeKnowledge: Boolean get() = (settingsRepository as SettingsRepositoryImpl).nativeKnowledge
}

/** The overview's categories (with their articles) and the articles suggested for the context. */
class CategoriesUseCase(
    private val elevio: Lazy<KnowledgeBaseRepository>,
    val native: Lazy<NativeKnowledgeBaseRepositoryImpl>,
    private val settings: SettingsUseCase,
) {
    /**
     * The flag is tested before the call starts, so a call that suspends finishes on the
     * repository it began with.
     */
    suspend fun getCategoriesWithArticles(): List<ArticleCategory> =
        if (settings.nativeKnowledge) native.value.getCategoriesWithArticles() else elevio.value.getCategoriesWithArticles()

    suspend fun getSuggestedArticles(): List<ArticleSummary> =
        if (settings.nativeKnowledge) native.value.getSuggestedArticles() else elevio.value.getSuggestedArticles()

    /** A further page of a category's articles; native categories come with all their articles, so there is none. */
    suspend fun getCategoryArticles(categoryId: String, page: Int): Any? =
        if (settings.nativeKnowledge) null else elevio.value.getCategoryArticles(categoryId, page)

    fun clearCache() {
        // isInitialized keeps this from building the repository just to clear it; the native
        // repository has nothing cleared here.
        if (elevio.isInitialized()) elevio.value.clearCache()
    }
}

/** One article: its details, the reader's view, reaction and comment. */
class ArticleDetailsUseCase(
    private val elevio: Lazy<KnowledgeBaseRepository>,
    private val native: Lazy<NativeKnowledgeBaseRepositoryImpl>,
    private val settings: SettingsUseCase,
    val authRepository: SessionRepository,
) {
    suspend fun getArticleDetails(articleId: String): ArticleDetails =
        if (settings.nativeKnowledge) native.value.getArticleDetails(articleId) else elevio.value.getArticleDetails(articleId)

    /**
     * The native repository takes only the id; the title goes only to the other repository.
     */
    suspend fun postArticleView(articleId: String, articleTitle: String): Any? =
        if (settings.nativeKnowledge) native.value.postArticleView(articleId) else elevio.value.postArticleView(articleId, articleTitle)

    suspend fun postArticleFeedback(feedback: ArticleFeedbackRequest): Any? =
        if (settings.nativeKnowledge) native.value.postArticleFeedback(feedback) else elevio.value.postArticleFeedback(feedback)

    suspend fun postArticleComment(comment: ArticleComment): Any? =
        if (settings.nativeKnowledge) native.value.postArticleComment(comment) else elevio.value.postArticleComment(comment)
}

/** The search: the pages of articles found for a query. */
class SearchUseCase(
    private val elevio: Lazy<KnowledgeBaseRepository>,
    private val native: Lazy<NativeKnowledgeBaseRepositoryImpl>,
    private val settings: SettingsUseCase,
) {
    /**
     * Both branches map each result to ArticleSummary(id, title, null), so callers get one shape.
     * A null query becomes the empty string on the native side.
     */
    suspend fun pages(query: String?): Flow<PagingData<ArticleSummary>> =
        if (settings.nativeKnowledge) native.value.findArticles(query.orEmpty()).map { page -> page.map { ArticleSummary(it.id, it.title, null) } }
        else elevio.value.pages(query).map { page -> page.map { ArticleSummary(it.id, it.title, null) } }
}
