/*
 * Renders one ToolbarLogoState onto an ArticleDetailsFragment's views. Three independent when
 * blocks run in order on every call: one for the article body, one for the feedback row and one
 * for the saved comment. This lets a single state update all three sections at once. Idle leaves a
 * section untouched, Loading shows progress or disables input, Success binds data and listeners,
 * and Error switches to error or retry views. Every branch that touches views dereferences
 * fragment.binding with !!, so collect must only run while the fragment's view binding exists.
 */
package com.belretec.messenger.support

class ArticleStateCollector(private val fragment: ArticleDetailsFragment) {
    fun collect(state: ToolbarLogoState) {
        when (state.articleState) {
            ResourceIdle -> {}
            ResourceLoading -> fragment.updateContentVisibility(loading = true, error = false)
            is ResourceState.Success -> {
                // A null article skips all binding, so the title, page and listeners keep whatever
                // an earlier state set.
                val article = (state.articleState as ResourceState.Success).value as Article?
                if (article != null) {
                    // StylesheetLinkFormatter turns the two file names into link tags that go
                    // before the body. For example, a body of <p>Hi</p> yields <link ...
                    // href="style.css"/><link ... href="kb-article-styles.css"/><div
                    // class="container"><p>Hi</p></div>.
                    val html =
                        listOf("style.css", "kb-article-styles.css").joinToString("", transform = StylesheetLinkFormatter) +
                            "<div class=\"container\">" + article.body + "</div>"
                    val mb = fragment.binding!!.textViewTitle
                    mb.text = article.title
                    val mb2 = fragment.binding!!.webView
                    // JavaScript is switched on before the page is loaded so scripts in the
                    // article body can run.
                    mb2.settings.javaScriptEnabled = true
                    // The asset base URL makes the relative stylesheet hrefs resolve to files in
                    // the app's assets folder.
                    fragment.binding!!.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
                    fragment.binding!!.webView.webViewClient = FeedbackWebViewClient(fragment, article)
                    val feedbackBinding = fragment.binding!!.includeFeedback
                    val buttonPositive = feedbackBinding.buttonPositive
                    // Both feedback buttons use ArticleClickListener and differ only in the last
                    // constructor argument.
                    val positiveClickListener = ArticleClickListener(fragment, article, 0)
                    buttonPositive.bind(positiveClickListener)
                    val buttonNegative = feedbackBinding.buttonNegative
                    val negativeClickListener = ArticleClickListener(fragment, article, 1)
                    buttonNegative.bind(negativeClickListener)
                    val commentBinding = fragment.binding!!.includeComment.commentContent
                    val commentInput = commentBinding.editTextComment
                    val touchListener = ToggleTouchListener(commentBinding, 3)
                    commentInput.setOnTouchListener(touchListener)
                    val expandContainer = commentBinding.cardViewExpandableButtonContainer
                    val expandClickListener = CommentClickListener(commentBinding, 2)
                    expandContainer.bind(expandClickListener)
                    val button = commentBinding.buttonCancelComment
                    val cancelClickListener = CommentClickListener(commentBinding, 3)
                    button.bind(cancelClickListener)
                    val button2 = commentBinding.buttonSaveComment
                    // Saving the comment hands the comment views, the fragment and the article to
                    // FormFieldListener.
                    val saveClickListener = FormFieldListener(commentBinding, fragment, article, 22)
                    button2.bind(saveClickListener)
                }
            }

            is ResourceState.Error -> fragment.updateContentVisibility(loading = false, error = true)
        }
        // Loading disables the feedback buttons and Error enables them again, so a failed
        // submission can be retried.
        when (state.feedbackState) {
            ResourceIdle -> {}
            ResourceLoading -> fragment.setFeedbackButtonsEnabled(enabled = false)
            is ResourceState.Success -> {
                val value = (state.feedbackState as ResourceState.Success).value as ConversationOutcome
                val feedbackBinding = fragment.binding!!.includeFeedback
                // Any feedback result removes both buttons. A Negative outcome then adds the
                // start-conversation button, while NoConversationOutcome switches to the comment
                // state instead.
                ViewVisibility.gone(feedbackBinding.buttonPositive)
                ViewVisibility.gone(feedbackBinding.buttonNegative)
                if (value == NoConversationOutcome) {
                    fragment.showCommentState(showExisting = false)
                } else if (value is ConversationOutcome.Negative) {
                    feedbackBinding.textViewFeedbackTitle.setText(2131886736)
                    // The button text depends on whether the negative outcome already carries a
                    // conversation.
                    val unhelpfulArticleFeedbackMessage = if (value.conversation == null) {
                        2131886720
                    } else {
                        2131886712
                    }
                    val buttonInitConversation = feedbackBinding.buttonInitConversation
                    buttonInitConversation.setText(unhelpfulArticleFeedbackMessage)
                    ViewVisibility.show(buttonInitConversation)
                    val conversationClickListener = ConversationClickListener(fragment, value)
                    buttonInitConversation.bind(conversationClickListener)
                }
            }

            is ResourceState.Error -> fragment.setFeedbackButtonsEnabled(enabled = true)
        }
        when (state.commentState) {
            ResourceIdle -> {}

            // While a comment is saving, the expandable container stays visible but shows only the
            // progress bar.
            ResourceLoading -> {
                val commentBinding = fragment.binding!!.includeComment.commentContent
                commentBinding.setCommentViewsVisible(visible = false)
                ViewVisibility.show(commentBinding.cardViewExpandableButtonContainer)
                ViewVisibility.gone(commentBinding.textViewManageComment)
                ViewVisibility.show(commentBinding.progressBar)
                ViewVisibility.gone(commentBinding.imageViewExpandCommentArrow)
            }

            is ResourceState.Success -> {
                val value = (state.commentState as ResourceState.Success).value as String
                val commentBinding = fragment.binding!!.includeComment.commentContent
                fragment.binding!!.includeComment.textViewCommentTitle.setText(2131886739)
                // On success the progress bar is swapped for the arrow and the manage text, the
                // keyboard is hidden and the saved text is shown.
                commentBinding.setCommentViewsVisible(visible = false)
                ViewVisibility.show(commentBinding.cardViewExpandableButtonContainer)
                ViewVisibility.show(commentBinding.imageViewExpandCommentArrow)
                ViewVisibility.show(commentBinding.textViewManageComment)
                ViewVisibility.gone(commentBinding.progressBar)
                fragment.view?.let { ViewVisibility.hideKeyboard(it) }
                commentBinding.textViewSavedComment.text = value
                // Visibility 0 is View.VISIBLE, so setSavedCommentExpanded(false, null) runs only
                // when the saved-comment text is not currently visible.
                if (commentBinding.textViewSavedComment.visibility != 0) {
                    commentBinding.setSavedCommentExpanded(false, null)
                }
                // This replaces the CommentClickListener bound to the same container when the
                // article loaded, so later taps go to CommentToggleClickListener.
                commentBinding.cardViewExpandableButtonContainer.bind(CommentToggleClickListener(3, commentBinding, fragment))
            }

            is ResourceState.Error -> fragment.showCommentState(showExisting = true)
        }
    }
}
