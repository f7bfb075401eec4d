/*
 * Wraps the knowledge base network service for the messenger's help center and turns its responses
 * into the screens' models. Every public call first runs loadCollection and then reads
 * sessionToken, helpCenterId and collectionId with !!, so those fields must be set by then or the
 * call throws NullPointerException. Search is exposed through a Pager whose SearchResultSource
 * returns every hit in a single load. The language sent with each request comes from the messenger
 * settings through knowledgeBaseLanguage.
 */
package com.belretec.messenger.support

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belretec.knowledgebase.model.native_.ArticleCommentPost
import com.belretec.knowledgebase.model.native_.ArticleCommentResponse
import com.belretec.knowledgebase.model.native_.ArticleRateResponse
import com.belretec.knowledgebase.model.native_.ArticleViewResponse
import com.belretec.knowledgebase.model.native_.ArticleRatePost
import com.belretec.knowledgebase.model.native_.ArticleViewPost
import com.belretec.knowledgebase.model.native_.GetHelpCenterResponse
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseArticleResponse
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseResponse
import com.belretec.knowledgebase.model.native_.HelpCenter
import com.belretec.knowledgebase.model.native_.KbArticle
import com.belretec.knowledgebase.model.native_.KbCategory
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBaseResponse
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBasePost
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBaseResponse
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import kotlinx.coroutines.flow.Flow

/** The native knowledge base (Dixa's help center on the messenger's host), as the SDK's module and chat name it. */
interface NativeKnowledgeBaseRepository

/**
 * The native knowledge base for the help center the messenger's settings name: the help center's
 * collection, its categories and articles, one article, the reader's view, rating and comment, the
 * search and the contextual suggestions. Every call passes the session token and the language id.
 */
class NativeKnowledgeBaseRepositoryImpl(
    val service: NativeKnowledgeBaseService,
    val sessionRepository: SessionRepository,
    val settingsRepository: SettingsRepository,
) : NativeKnowledgeBaseRepository {
    /**
     * These hold the session and ids that every call uses. They are read with !!, so each must be
     * non-null once loadCollection has run.
     */
    var isInitialized = false
    var sessionToken: String? = null
    var helpCenterId: String? = null
    var collectionId: String? = null

    /** The messenger's language as the knowledge base names it. */
    val languageId: String get() = knowledgeBaseLanguage((settingsRepository as SettingsRepositoryImpl).getLanguage())

    /** Loads the session token, help center id and collection id again (loadCollection, in HelpCenterCollectionCoroutine, loads them once). */
    suspend fun refresh() {
        isInitialized = false
        loadCollection()
    }

    /**
     * Unlike the public calls, this does not run loadCollection, so sessionToken must already be
     * set or !! throws NullPointerException.
     */
    internal suspend fun fetchCollection(helpCenterId: String): HelpCenter? =
        service.getHelpCenter(helpCenterId, sessionToken!!, languageId).data.helpCenter

    suspend fun getCategoriesWithArticles(): List<ArticleCategory> {
        loadCollection()
        val knowledgeBase = service.getKnowledgeBase(collectionId!!, sessionToken!!, languageId)
            .data.knowledgeBase
        // Each category is converted with toCategory, which also walks its subcategories.
        return knowledgeBase.categories.map { it.toCategory() }
    }

    suspend fun getSuggestedArticles(): List<ArticleSummary> {
        loadCollection()
        val post = SuggestContextualKnowledgeBasePost("https://")
        // Suggestions are mapped to summaries that carry only id and title, with the third field
        // left null.
        return service.suggestContextualKnowledgeBase(collectionId!!, sessionToken!!, languageId, post)
            .data.knowledgeBase.articleSearch.results.map { ArticleSummary(it.id, it.title, null) }
    }

    suspend fun getArticle(articleId: String): KbArticle? {
        loadCollection()
        return service.getKnowledgeBaseArticle(collectionId!!, articleId, sessionToken!!, languageId)
            .data.knowledgeBase.article
    }

    suspend fun getArticleDetails(articleId: String): ArticleDetails {
        // An article that is not found becomes an IllegalStateException naming its id, instead of
        // a null result.
        val article = getArticle(articleId) ?: throw IllegalStateException("Article $articleId not found")
        // Of the other fields, the third is always an empty string and the last always true; the
        // html body and publish time come from the article.
        return ArticleDetails(article.id, article.title, "", article.content.html, article.publishedAt, true)
    }

    suspend fun postArticleView(articleId: String): Any? {
        loadCollection()
        // Views, ratings and comments go by helpCenterId, while reads and search go by
        // collectionId, so both ids must be set.
        return service.helpCenterArticleView(helpCenterId!!, articleId, sessionToken!!, languageId, ArticleViewPost("https://")).data.articleView
    }

    suspend fun postArticleFeedback(feedback: ArticleFeedbackRequest): Any? {
        loadCollection()
        // The reaction is matched by constant name; a name with no match in Reaction makes valueOf
        // throw IllegalArgumentException.
        val post = ArticleRatePost(Reaction.valueOf(feedback.reaction.name), "https://")
        return service.helpCenterArticleRate(helpCenterId!!, feedback.articleId, sessionToken!!, languageId, post).data.articleRate
    }

    suspend fun postArticleComment(comment: ArticleComment): Any? {
        loadCollection()
        val post = ArticleCommentPost(comment.text, "https://")
        return service.helpCenterArticleComment(helpCenterId!!, comment.articleId, sessionToken!!, languageId, post).data.articleComment
    }

    /** The articles found for [query], as pages (the search answers all its hits at once: one page). */
    suspend fun findArticles(query: String): Flow<PagingData<KbArticle>> {
        loadCollection()
        // The parameters are fixed here, so every source the Pager creates, including after
        // invalidation, searches with this token, language and query.
        val parameters = SearchParameters(collectionId!!, sessionToken!!, helpCenterId!!, languageId, query, "https://")
        // load ignores the key and the page size, so pageSize and prefetchDistance do not split
        // the hits; all of them arrive in the first page.
        return Pager(PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false), null) {
            SearchResultSource(service, parameters)
        }.flow
    }

    /**
     * Recursive: subcategories are converted the same way, and a null subcategory list becomes an
     * empty one.
     */
    private fun KbCategory.toCategory(): ArticleCategory = ArticleCategory(
        id, title, articles.map { ArticleSummary(it.id, it.title, null) },
        // a category comes with all its articles: nothing more to load
        ArticleCategory.PageInfo(articles.size, null), categories.orEmpty().map { it.toCategory() }, false,
    )
}

/** The knowledge base names Norwegian "nb" where the messenger says "no"; other languages pass as they are. */
fun knowledgeBaseLanguage(language: String): String = if (language == "no") "nb" else language

/** One native search: where (collection, help center), for whom (session, language) and what. */
data class SearchParameters(
    val collectionId: String,
    val sessionToken: String,
    val helpCenterId: String,
    val languageId: String,
    val query: String,
    val pageUrl: String,
)

/** The native search's pages: the search body takes no paging, so its hits are one page with no next key. */
class SearchResultSource(
    @JvmField val service: NativeKnowledgeBaseService,
    @JvmField val parameters: SearchParameters,
) : PagingSource<Int, KbArticle>() {
    /**
     * A null key means a refresh starts again from the first load, which is the only page.
     */
    override fun getRefreshKey(state: PagingState<Int, KbArticle>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, KbArticle> = try {
        val p = parameters
        // The load key is not used, and pageUrl from the parameters is not sent with the search.
        val response = service.searchKnowledgeBase(p.collectionId, p.sessionToken, p.languageId, SearchKnowledgeBasePost(p.query))
        // Null previous and next keys tell the Pager there is nothing before or after this page,
        // so it loads once.
        LoadResult.Page(response.data.knowledgeBase.articleSearch.results, null, null)
    } catch (e: Exception) {
        // Failures are logged and returned as Error, so the paging flow shows an error state
        // instead of throwing to its collector.
        Logger.log(2, "loadSearchArticles error", null, e)
        LoadResult.Error(e)
    }
}
