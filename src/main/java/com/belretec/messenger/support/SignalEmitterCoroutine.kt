/*
 * Publishes a loading state first, then the result of loadCategories.
 */
package com.belretec.messenger.support

internal suspend fun ArticleCategoriesViewModel.signalEmitter() {
    categoriesState.setState(CategoriesLoading)
    categoriesState.setState(loadCategories())
}
