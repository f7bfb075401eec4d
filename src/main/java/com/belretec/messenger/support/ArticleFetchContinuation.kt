/*
 * Loads one article by id and reports progress through the loader's state: Loading first, then
 * either Loaded with the article or Failed with the error text.
 */
package com.belretec.messenger.support

internal class ArticleFetchContinuation(
    val repository: ArticleLoader,
    val articleId: String,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        try {
            repository.state.emitState(LoadingState.INSTANCE)
            val article = (repository.articleSource as DefaultArticleSource).fetchArticle(articleId) as Article
            repository.state.replaceState(null, ArticleFetchState.Loaded(article))
            ArticleLoader.onArticleLoaded(repository, article)
        } catch (e: Exception) {
            Logger.log(2, "Failed to get article for id $articleId", null, e)
            repository.state.replaceState(null, ArticleFetchState.Failed(e.toString()))
        }
    }
}
