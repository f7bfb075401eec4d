/*
 * Applies a triple of article, comment and saved-comment result states to an article fragment's
 * views, with one branch per component, and skips any component that is Idle. A successful article
 * load builds an HTML page with stylesheet links and loads it into the WebView against the asset
 * base URL. It then wires the feedback, expand, cancel and save clicks back to the host. A
 * successful comment result swaps the feedback buttons for a conversation button. Saved-comment
 * results switch the card between a progress view and the saved text.
 */
package com.belretec.messenger.support

import android.view.View

/**
 * Holds no state of its own and reaches every view and action through host.
 */
internal class CommentStateCollector(private val host: ArticleFragment) {

    /**
     * Renders the article, comment and saved-comment states held by [state] onto the host's views.
     */
    suspend fun collect(state: ToolbarLogoState) {
        // Collect and handle article state updates.
        if (state.first != ResultState.Idle) {
            when (val articleState = state.first) {
                ResultState.Loading -> {
                    host.setArticleState(true, false)
                }

                is ResultState.Success -> {
                    // A Success with null data leaves every view untouched.
                    articleState.data?.let { entity ->
                        val cssFile =
                            listOf("style.css", "kb-article-styles.css").joinToString("") { file -> "<link href=\"$file\" type=\"text/css\" rel=\"stylesheet\"/>" }
                        // The two stylesheet names become two adjacent link tags with no
                        // separator, followed by the article HTML wrapped in a container div.
                        val htmlData = cssFile + "<div class=\"container\">" + entity.html + "</div>"
                        host.binding.title.text = entity.title
                        // JavaScript runs for the article content while file and content-provider
                        // access stay off.
                        host.binding.webView.settings.javaScriptEnabled = true
                        host.binding.webView.settings.allowFileAccess = false
                        host.binding.webView.settings.allowContentAccess = false
                        // The relative stylesheet hrefs resolve against this asset base, for
                        // example style.css loads from the app's assets.
                        host.binding.webView.loadDataWithBaseURL(
                            "file:///android_asset/",
                            htmlData,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        // Link navigation inside the article goes through a client that holds the
                        // host.
                        host.binding.webView.webViewClient = LinkInterceptingWebViewClient(host)

                        with(host.binding.buttons) {
                            // Handle positive and negative button updates.
                            buttonPositive.bindClick {
                                // Both feedback buttons send the same loaded entity, with true for
                                // positive and false for negative.
                                host.sendArticleFeedback(entity, true)
                            }

                            buttonNegative.bindClick {
                                host.sendArticleFeedback(entity, false)
                            }
                        }

                        // The touch listener returns true, so touchTarget consumes every touch
                        // event it receives.
                        host.binding.commentSection.commentBinding.let { binding ->
                            binding.touchTarget.setOnTouchListener { _, _ -> true }
                            binding.cardViewExpandableButtonContainer.bindClick {
                                // Passes whether the saved comment is currently hidden, so each
                                // click flips its expanded state.
                                binding.setSavedCommentExpanded(binding.textViewSavedComment.visibility != View.VISIBLE, null)
                            }
                            // Cancel only hides the comment views, and save hands the binding and
                            // the entity to the host.
                            binding.buttonCancelComment.bindClick {
                                binding.setCommentViewsVisible(false)
                            }
                            binding.buttonSaveComment.bindClick {
                                host.saveComment(binding, entity)
                            }
                        }
                    }
                }

                is ResultState.Error -> {
                    host.setArticleState(false, true)
                }

                ResultState.Idle -> Unit
            }
        }

        // Collect and handle comment state updates.
        if (state.second != ResultState.Idle) {
            when (val commentDataResult = state.second) {
                ResultState.Loading -> host.setCommentState(true)
                is ResultState.Success -> {
                    // Any successful comment result hides both feedback buttons, whether the state
                    // is Empty or Editing.
                    with(host.binding.buttons) {
                        buttonPositive.hide()
                        buttonNegative.hide()
                        when (val data = commentDataResult.data) {
                            // Empty passes false to setCommentEditor, and a saved-comment Error
                            // passes true.
                            CommentState.Empty -> {
                                host.setCommentEditor(false)
                            }

                            is CommentState.Editing -> {
                                commentStatus.setText(R.string.kb_connect)
                                val comment = data.conversation
                                // A null conversation selects the start label, and an existing one
                                // selects the continue label.
                                val buttonTextRes =
                                    if (comment == null) R.string.kb_start_conversation else R.string.kb_continue_conversation
                                buttonInitConversation.run {
                                    setText(buttonTextRes)
                                    show()
                                    bindClick {
                                        // The click hands over the Editing state captured when the
                                        // button was bound.
                                        host.handleConversationButtonState(data)
                                    }
                                }
                            }
                        }
                    }
                }

                is ResultState.Error -> host.setCommentState(false)
                ResultState.Idle -> Unit
            }
        }

        // Collect and handle saved comment state updates.
        if (state.third != ResultState.Idle) {
            when (val savedCommentState = state.third) {
                ResultState.Loading -> {
                    // While the saved comment loads, the card shows only the progress bar, with
                    // the arrow and manage text hidden.
                    with(host.binding.commentSection.commentBinding) {
                        setCommentViewsVisible(false)
                        cardViewExpandableButtonContainer.show()
                        textViewManageComment.hide()
                        progressBar.show()
                        imageViewExpandCommentArrow.hide()
                    }
                }
                is ResultState.Success -> {
                    host.binding.commentSection.commentHeader.setText(2131886739)
                    with(host.binding.commentSection.commentBinding) {
                        setCommentViewsVisible(false)
                        cardViewExpandableButtonContainer.show()
                        imageViewExpandCommentArrow.show()
                        textViewManageComment.show()
                        progressBar.hide()
                        // Hides the soft keyboard, if the host fragment's view exists.
                        host.view?.hideKeyboard()
                        // The saved comment text comes directly from the Success data.
                        textViewSavedComment.text = savedCommentState.data
                        // A hidden saved comment is re-applied with false, and a visible one keeps
                        // its current state.
                        if (textViewSavedComment.visibility != View.VISIBLE) {
                            setSavedCommentExpanded(false, null)
                        }
                        // Binds the card to onSavedCommentClicked, although the article branch
                        // bound the same card to an expand toggle.
                        cardViewExpandableButtonContainer.bindClick {
                            host.onSavedCommentClicked(this@with)
                        }
                    }
                }
                is ResultState.Error -> host.setCommentEditor(true)
                ResultState.Idle -> Unit
            }
        }
    }
}
