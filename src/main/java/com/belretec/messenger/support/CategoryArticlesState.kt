/*
 * One page load of a category is in exactly one of three states: Loading while it runs, Success
 * with the category and its articles, or Error with the Throwable.
 */
package com.belretec.messenger.support

import com.belretec.knowledgebase.model.elevio.CategoryWithArticles

/** Loading the next page of one knowledge-base category's articles. */
sealed class CategoryArticlesState {
    object Loading : CategoryArticlesState()
    data class Success(val category: CategoryWithArticles) : CategoryArticlesState()
    data class Error(val error: Throwable) : CategoryArticlesState()
}
