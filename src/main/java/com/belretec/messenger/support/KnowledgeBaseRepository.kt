/*
 * Reads knowledge-base articles, categories and settings, and posts feedback, comments and views
 * through the two services. Nearly every call first resolves the session token, company id and
 * language through getSessionInfo, which throws if the token or company id is missing. Settings
 * are fetched once, in the background, when the repository is built, and getArticleDetails reads
 * them to decide whether feedback is enabled. Suggested articles are kept in memory until
 * clearCache is called.
 */
package com.belretec.messenger.support

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import com.belretec.knowledgebase.model.elevio.ArticleCommentPost
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost
import com.belretec.knowledgebase.model.elevio.ArticleViewPost
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging
import com.belretec.knowledgebase.model.elevio.SuggestFromContextArticlesPost
import kotlin.Triple
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class KnowledgeBaseRepository(
    val service: KnowledgeBaseService,
    val settingsService: KnowledgeBaseSettingsService,
    val authRepository: SessionDataSource,
    val settingsRepository: SettingsRepository,
) : KnowledgeBaseDataSource, CoroutineScope {

    /**
     * Stays null until the background fetch started in init finishes, and stays null for good if
     * that fetch fails.
     */
    var settings: KnowledgeBaseSettingsResponse.KnowledgeBaseSettings? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or other launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO.plus(SupervisorJob())

    // Suggested articles, keyed by language.
    val cache = HashMap<Pair<String, String>, List<ArticleSummary>>()

    init {
        // runCatching swallows any failure, including getSessionInfo throwing when no session
        // exists yet, and the fetch is not retried later.
        launch { settings = runCatching { getSettings() }.getOrNull() }
    }

    /**
     * getSessionInfo runs before the cache lookup, so a missing session throws even when a cached
     * list exists; the key pairs the language with itself, so "nb" is stored under ("nb", "nb").
     */
    suspend fun getSuggestedArticles(): List<ArticleSummary> {
        val info = getSessionInfo()
        val sessionToken = info.first
        val companyId = info.second
        val language = info.third
        val paging = FindArticlesPostPaging(5)
        val post = SuggestFromContextArticlesPost(language, "https://", emptyList(), true, paging)
        val cached = cache[Pair(language, language)]
        if (cached != null) {
            return cached
        }
        val response = service.suggestFromContextArticles(sessionToken, companyId, post)
        // Summaries built from suggestions carry null as their third value.
        val articles = response.data.suggestArticlesFromContext.results.map { ArticleSummary(it.id, it.title, null) }
        cache[Pair(language, language)] = articles
        return articles
    }

    suspend fun postArticleFeedback(feedback: ArticleFeedbackRequest): Any? {
        val info = getSessionInfo()
        // valueOf throws IllegalArgumentException unless the reaction's value string exactly
        // matches a constant name.
        val reaction = ArticleFeedbackPost.Reaction.valueOf(feedback.reaction.value)
        val post = ArticleFeedbackPost(feedback.title, "https://", reaction)
        return service.postArticleFeedback(feedback.articleId, info.first, info.second, post).data.articleFeedback
    }

    suspend fun postArticleComment(comment: ArticleComment): Any? {
        val info = getSessionInfo()
        val post = ArticleCommentPost(comment.articleTitle, "https://", comment.text, comment.email)
        return service.postArticleComment(comment.articleId, info.first, info.second, post).data.articleComment
    }

    suspend fun getCategoryArticles(categoryId: String, page: Int): Any? {
        val info = getSessionInfo()
        // Asks for the given page with a fixed page size of 10.
        return service.getCategoryArticles(categoryId, info.first, info.second, info.third, "https://", page, 10)
            .data.category
    }

    /**
     * Session info is captured once, at call time, and the Pager builds a new SearchArticlesLoader
     * from it on every invalidation; the session token is not passed to the loader.
     */
    suspend fun findArticles(query: String): Any {
        val info = getSessionInfo()
        val post = FindArticlesPost(info.third, "https://", query)
        return Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false),
            null,
        ) { SearchArticlesLoader(service, ArticleSearchQuery(info.second, info.third, post)) }.flow
    }

    /**
     * The language argument goes into the post, so it may differ from the session language.
     */
    suspend fun postArticleView(articleId: String, language: String): Any? {
        val info = getSessionInfo()
        val post = ArticleViewPost(language, "https://")
        return service.postArticleView(articleId, info.first, info.second, post).data.articleView
    }

    fun clearCache() {
        cache.clear()
    }

    /**
     * Maps two levels only, and each PageInfo keeps only the total count; subcategories get null
     * for their own subcategory list, and every category gets false for the last flag.
     */
    suspend fun getCategoriesWithArticles(): List<ArticleCategory> {
        val info = getSessionInfo()
        val response = service.getCategoriesWithArticles(info.first, info.second, info.third, "https://")
        return response.data.categoriesWithArticles.map { category ->
            val articles = category.articles
            val summaries = articles.results.map { ArticleSummary(it.id, it.title, null) }
            val pageInfo = ArticleCategory.PageInfo(articles.pageInfo.totalCount, null)
            val subCategories = category.subCategories.map { item ->
                val itemArticles = item.articles
                val itemSummaries = itemArticles.results.map { ArticleSummary(it.id, it.title, null) }
                val itemPageInfo = ArticleCategory.PageInfo(itemArticles.pageInfo.totalCount, null)
                ArticleCategory(item.id, item.title, itemSummaries, itemPageInfo, null, false)
            }
            ArticleCategory(category.id, category.title, summaries, pageInfo, subCategories, false)
        }
    }

    suspend fun getArticleDetails(articleId: String): ArticleDetails {
        val info = getSessionInfo()
        val article = service.getArticleDetails(articleId, info.first, info.second, info.third, "https://")
            .data.article
        val authorName = article.author.name
        // Defaults to true while settings are still loading or after the fetch has failed.
        val enabled = settings?.articleFeedBackEnabled ?: true
        return ArticleDetails(article.id, article.title, authorName, article.body, article.lastUpdatedAt, enabled)
    }

    suspend fun getSessionInfo(): Triple<String, String, String> {
        // Casts to the concrete implementations, so any other SessionDataSource or SettingsRepository
        // makes this throw ClassCastException.
        val sessionToken = (authRepository as SessionRepository).getSessionToken()
            ?: throw IllegalStateException("Session Token null")
        // A null Elevio settings object or a null company id falls through to the exception below.
        val elevio = (settingsRepository as SettingsRepositoryImpl).settingsStore.getElevioSettings()
        if (elevio != null) {
            val companyId = elevio.companyId
            if (companyId != null) {
                val language = (settingsRepository as SettingsRepositoryImpl).getLanguage()
                // The knowledge base expects "nb" for Norwegian.
                return Triple(sessionToken, companyId, knowledgeBaseLanguage(language))
            }
        }
        throw IllegalStateException("Knowledge base companyId null")
    }

    /**
     * Only the company id and language are sent, not the session token, but getSessionInfo still
     * throws if no token exists.
     */
    suspend fun getSettings(): KnowledgeBaseSettingsResponse.KnowledgeBaseSettings {
        val info = getSessionInfo()
        return settingsService.getSettings(info.second, info.third).settings
    }
}
