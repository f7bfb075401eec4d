/*
 * Submits an article comment and reports progress on a flow. It emits a submitting state, sends
 * the comment with the user's email when credentials exist, then emits success with the text. On
 * any exception it logs the error and emits failure instead.
 */
package com.belretec.messenger.support

suspend fun CommentSubmitter.submitArticleComment(article: ArticleCommentTarget, comment: String) {
    try {
        flow.emit(CommentSubmitting)
        val commentWithNames = ArticleComment(
            articleId = article.articleId,
            userFullName = article.userFullName,
            content = comment,
            userEmail = sessionRepository.loadUserCredentials()?.email,
        )
        service.submitArticleComment(commentWithNames)
        flow.emit(CommentResult.Success(comment))
    } catch (e: Exception) {
        Logger.e(2, "Failed to send article comment for id ${article.articleId}", null, e)
        flow.emit(CommentResult.Failure("$e"))
    }
}
