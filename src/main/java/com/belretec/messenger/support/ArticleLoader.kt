package com.belretec.messenger.support

/**
 * Loads a help article and publishes the loading, loaded or failed state.
 * @param articleId the id of the article
 */
class ArticleLoader(private val repository: ArticleRepository, private val articleId: String) {

    suspend fun load() {
        try {
            // Loading is published first so observers see it before the network call can suspend
            // or fail.
            repository.articleState.publish(ArticleLoading)

            // A missing article is turned into an exception so it takes the same Failed path as a
            // network error.
            val article = repository.articleService.getArticle(articleId)
                ?: throw IllegalArgumentException("Article with id $articleId not found!")

            repository.articleState.updateState(null, ArticleState.Loaded(article))
            // Processing runs after Loaded is published; if it throws, the state is overwritten
            // with Failed.
            repository.processArticle(article)
        } catch (e: Exception) {
            Logger.log(2, "Failed to get article for id $articleId", null, e)
            repository.articleState.updateState(null, ArticleState.Failed(e.toString()))
        }
    }
}
