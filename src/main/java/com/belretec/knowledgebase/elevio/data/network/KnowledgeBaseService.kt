/*
 * Declares the Retrofit calls that read knowledge-base articles and categories, and that post a
 * reader's feedback, comments and views. Each suspend function becomes one HTTP request built from
 * its annotations. The caller supplies the company id and, for every call except search, the raw
 * value sent as the Authorization header. A call returns the decoded body, and Retrofit throws a
 * non-2xx status as an HttpException instead of returning it.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.belretec.knowledgebase.model.elevio.ArticleCommentPost
import com.belretec.knowledgebase.model.elevio.ArticleCommentResponse
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackPost
import com.belretec.knowledgebase.model.elevio.ArticleFeedbackResponse
import com.belretec.knowledgebase.model.elevio.ArticleResponse
import com.belretec.knowledgebase.model.elevio.ArticleViewPost
import com.belretec.knowledgebase.model.elevio.ArticleViewResponse
import com.belretec.knowledgebase.model.elevio.CategoriesWithArticlesResponse
import com.belretec.knowledgebase.model.elevio.CategoryWithArticlesResponse
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.belretec.knowledgebase.model.elevio.SearchArticlesResponse
import com.belretec.knowledgebase.model.elevio.SuggestFromContextArticlesPost
import com.belretec.knowledgebase.model.elevio.SuggestedFromContextArticlesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The articles API on the knowledge-base host (`https://ipa.elev.io/api/`). Every call names the
 * company in the path and sends the messenger session token as a header; reads also name the
 * language and the page the reader is on.
 */
interface KnowledgeBaseService {
    /**
     * Sends the context body and decodes the suggested articles. The Authorization value goes out
     * exactly as passed, so any scheme prefix must already be part of sessionToken.
     */
    @POST("v1/companies/{companyId}/articles/suggest_from_context")
    suspend fun suggestFromContextArticles(
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Body post: SuggestFromContextArticlesPost,
    ): SuggestedFromContextArticlesResponse

    /**
     * Path placeholders bind by name, not by position, so articleId coming first does not change
     * the URL. Both ids are URL-encoded into the path.
     */
    @POST("v1/companies/{companyId}/articles/{articleId}/feedback")
    suspend fun postArticleFeedback(
        @Path("articleId") articleId: String,
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Body post: ArticleFeedbackPost,
    ): ArticleFeedbackResponse

    /**
     * Same path shape as feedback, ending in comment instead. The comment text travels in the JSON
     * body, not in the query.
     */
    @POST("v1/companies/{companyId}/articles/{articleId}/comment")
    suspend fun postArticleComment(
        @Path("articleId") articleId: String,
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Body post: ArticleCommentPost,
    ): ArticleCommentResponse

    /**
     * The only paged GET here: page and pageSize are sent as query strings. For example, page=2
     * and pageSize=20 add "&page=2&pageSize=20" after language and pageUrl. Retrofit adds query
     * parameters in the order they are declared.
     */
    @GET("v1/companies/{companyId}/categories/{categoryId}/articles")
    suspend fun getCategoryArticles(
        @Path("categoryId") categoryId: String,
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Query("language") language: String,
        @Query("pageUrl") pageUrl: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): CategoryWithArticlesResponse

    /**
     * Records that an article was viewed. Only the ids and the session value are read from the
     * arguments; everything else comes from the body.
     */
    @POST("v1/companies/{companyId}/articles/{articleId}/view")
    suspend fun postArticleView(
        @Path("articleId") articleId: String,
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Body post: ArticleViewPost,
    ): ArticleViewResponse

    /**
     * Returns every category with its articles in one response, with no paging parameters. The
     * language and the reader's page are passed as query strings.
     */
    @GET("v1/companies/{companyId}/categories_with_articles")
    suspend fun getCategoriesWithArticles(
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Query("language") language: String,
        @Query("pageUrl") pageUrl: String,
    ): CategoriesWithArticlesResponse

    /**
     * Fetches one article by id. It takes the same language and pageUrl query values as the
     * category reads.
     */
    @GET("v1/companies/{companyId}/articles/{articleId}")
    suspend fun getArticleDetails(
        @Path("articleId") articleId: String,
        @Header("Authorization") sessionToken: String,
        @Path("companyId") companyId: String,
        @Query("language") language: String,
        @Query("pageUrl") pageUrl: String,
    ): ArticleResponse

    /** Paged search: the page and its size travel in the body's paging. */
    @POST("v1/companies/{companyId}/articles/search")
    suspend fun searchArticles(
        @Path("companyId") companyId: String,
        @Query("language") language: String,
        @Body post: FindArticlesPost,
    ): SearchArticlesResponse
}
