/*
 * Holds one article's id, title and reader reaction as a single feedback value.
 */
package com.belretec.messenger.support

data class ArticleFeedbackRequest(
    val articleId: String,
    val title: String,
    val reaction: ArticleReaction
)
