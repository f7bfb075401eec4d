/*
 * Publishes Loading, loads the article categories, then publishes the state that load returned.
 */
package com.belretec.messenger.support

private suspend fun ArticleCategoriesViewModel.sendLoop() {
    loadState.emit(LoadState.Loading)
    val articlesState = loadArticleCategories()
    loadState.emit(articlesState)
}
