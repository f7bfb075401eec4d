/*
 * As a data class it compares by content, so a copy with isExpanded flipped or more articles is a
 * new, unequal value. Sub-categories are ArticleCategory again, which nests the tree.
 */
package com.belretec.messenger.support

/**
 * A knowledge-base category with the first page of its articles and its sub-categories (null for a
 * sub-category). [isExpanded] is the board's open/closed state of the row.
 */
data class ArticleCategory(
    val id: String,
    val title: String,
    val articles: List<ArticleSummary>,
    val pageInfo: PageInfo,
    val subCategories: List<ArticleCategory>?,
    val isExpanded: Boolean,
) {
    /**
     * [total] articles in the category; [loadState] is the state of loading its next page, null
     * while none is loading.
     */
    data class PageInfo(
        val total: Int,
        val loadState: CategoryArticlesState?,
    )

    /**
     * Example: Summary(12) is PageInfo(total = 12, loadState = null).
     */
    companion object {
        /** The page info of [total] articles with none loading, as the copy mappers (ListCopyMapper) name it. */
        fun Summary(total: Int) = PageInfo(total, null)
    }
}
