package com.belretec.messenger.support

/**
 * A reader's comment on an article, with the email to answer to when the reader gave one.
 */
data class ArticleComment(
    val articleId: String,
    val articleTitle: String,
    val text: String,
    val email: String?,
)
