package com.belretec.messenger.support

import com.belretec.knowledgebase.model.elevio.FindArticlesPost

/**
 * One search over a company's articles: the company ([accountId]), the language the articles are
 * read in, and the search body whose paging each page load fills in.
 */
data class ArticleSearchQuery(
    val accountId: String,
    val languageCode: String,
    val post: FindArticlesPost,
)
