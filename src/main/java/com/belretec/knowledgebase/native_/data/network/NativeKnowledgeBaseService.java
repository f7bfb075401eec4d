/*
 * Declares the Retrofit HTTP endpoints for reading help centers, knowledge bases and articles, and
 * for posting article comments, ratings and views, searches and contextual suggestions. Each
 * method is a Kotlin suspend function seen from Java: the trailing Continuation receives the
 * decoded response, and the Object return carries either that result or the coroutine-suspended
 * marker. Every call sends sessionToken and languageId as query parameters alongside its path ids.
 */
package com.belretec.knowledgebase.native_.data.network;

import com.belretec.knowledgebase.model.native_.ArticleCommentPost;
import com.belretec.knowledgebase.model.native_.ArticleCommentResponse;
import com.belretec.knowledgebase.model.native_.ArticleRatePost;
import com.belretec.knowledgebase.model.native_.ArticleRateResponse;
import com.belretec.knowledgebase.model.native_.ArticleViewPost;
import com.belretec.knowledgebase.model.native_.ArticleViewResponse;
import com.belretec.knowledgebase.model.native_.GetHelpCenterResponse;
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseArticleResponse;
import com.belretec.knowledgebase.model.native_.GetKnowledgeBaseResponse;
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost;
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBaseResponse;
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBasePost;
import com.belretec.knowledgebase.model.native_.SuggestContextualKnowledgeBaseResponse;
import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;

public interface NativeKnowledgeBaseService {
    /**
     * Fetches one help center by id; Retrofit URL-encodes the id before putting it in the path
     * segment.
     */
    @GET("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}")
    Object getHelpCenter(@Path("helpCenterId") @NotNull String helpCenterId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @NotNull Continuation<? super GetHelpCenterResponse> continuation);

    /**
     * Fetches a knowledge base addressed by a collection id rather than a help center id, in the
     * requested language.
     */
    @GET("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}")
    Object getKnowledgeBase(@Path("collectionId") @NotNull String collectionId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @NotNull Continuation<? super GetKnowledgeBaseResponse> continuation);

    /**
     * Both collectionId and articleId are path segments, so an article is always looked up within
     * its collection.
     */
    @GET("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/article/{articleId}")
    Object getKnowledgeBaseArticle(@Path("collectionId") @NotNull String collectionId, @Path("articleId") @NotNull String articleId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @NotNull Continuation<? super GetKnowledgeBaseArticleResponse> continuation);

    /**
     * The comment, rate and view calls address the article through its help center rather than a
     * collection, and send their payload as a request body serialized by the configured converter.
     */
    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/comment")
    Object helpCenterArticleComment(@Path("helpCenterId") @NotNull String helpCenterId, @Path("articleId") @NotNull String articleId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @Body @NotNull ArticleCommentPost articleCommentPost, @NotNull Continuation<? super ArticleCommentResponse> continuation);

    /**
     * Posts an ArticleRatePost to the rate sub-path of the same article address that comment and
     * view use.
     */
    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/rate")
    Object helpCenterArticleRate(@Path("helpCenterId") @NotNull String helpCenterId, @Path("articleId") @NotNull String articleId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @Body @NotNull ArticleRatePost articleRatePost, @NotNull Continuation<? super ArticleRateResponse> continuation);

    /**
     * Records an article view; like the other calls, a non-2xx reply surfaces as an exception from
     * the suspend call rather than as a null result.
     */
    @POST("v1/messenger/dixa-knowledge-base/helpCenter/{helpCenterId}/article/{articleId}/view")
    Object helpCenterArticleView(@Path("helpCenterId") @NotNull String helpCenterId, @Path("articleId") @NotNull String articleId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @Body @NotNull ArticleViewPost articleViewPost, @NotNull Continuation<? super ArticleViewResponse> continuation);

    /**
     * Search is a POST, so the query travels in the body instead of the URL, scoped to one
     * collection.
     */
    @POST("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/search")
    Object searchKnowledgeBase(@Path("collectionId") @NotNull String collectionId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @Body @NotNull SearchKnowledgeBasePost searchKnowledgeBasePost, @NotNull Continuation<? super SearchKnowledgeBaseResponse> continuation);

    /**
     * Contextual suggestions share the collection-scoped POST shape of search and differ only in
     * sub-path and body type.
     */
    @POST("v1/messenger/dixa-knowledge-base/knowledgeBase/{collectionId}/suggest_contextual")
    Object suggestContextualKnowledgeBase(@Path("collectionId") @NotNull String collectionId, @Query("sessionToken") @NotNull String sessionToken, @Query("languageId") @NotNull String languageId, @Body @NotNull SuggestContextualKnowledgeBasePost suggestContextualKnowledgeBasePost, @NotNull Continuation<? super SuggestContextualKnowledgeBaseResponse> continuation);
}
