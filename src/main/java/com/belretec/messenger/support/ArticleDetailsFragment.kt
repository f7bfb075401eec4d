/*
 * Shows a knowledge-base article through a fragment, its view bindings and a view model. The view
 * model holds three StateFlows of ResourceState, for the article, the reaction and the comment.
 * Each request sets its flow to loading and then to success or error. The fragment observes the
 * flows and turns each state into view visibility. Taps go to the view model, which reads the
 * article from articleState, so reactions and comments do nothing until it has loaded. The binding
 * lives from onViewCreated to onDestroyView, and each render method returns early without it.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One knowledge-base article (argument `article_id`): its title and body, and the reaction buttons while
 * the knowledge base takes feedback. Opening it counts a view of the article.
 */
class ArticleDetailsFragment : BaseFragment(R.layout.dixa_fragment_article_details) {

    /**
     * Null when the fragment has no arguments or no article_id, and then no load starts.
     */
    val articleIdLazy = lazy { arguments?.getString("article_id") }

    val viewModel: ArticleDetailsViewModel by viewModel()

    /** The view's binding; null while there is no view. */
    var binding: ArticleDetailsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from requireBaseContainer(), not from view, and stored before any listener or
        // observer can read it.
        val binding = ArticleDetailsBinding.bind(requireBaseContainer()).also { binding = it }
        binding.imageViewArrowBack.onClick { (viewModel.navigationRouter as NavigationRouterImpl).popBackStack() }
        binding.buttonRefresh.onClick(ViewClickListener2(this, 0))
        binding.buttonPositive.onClick { viewModel.sendFeedback(ArticleReaction.Positive) }
        binding.buttonNegative.onClick { viewModel.sendFeedback(ArticleReaction.Negative) }
        observeFlow(viewModel.articleState, ::showArticle)
        observeFlow(viewModel.feedbackState, ::showFeedback)
        binding.includeComment.buttonSaveComment.onClick { viewModel.sendComment(binding.includeComment.editTextComment.text.toString()) }
        observeFlow(viewModel.commentState, ::showComment)
        // Loads only from idle, so a recreated view whose view model already holds a loading,
        // loaded or failed article does not fetch again.
        if (viewModel.articleState.value == ResourceIdle) articleIdLazy.value?.let(viewModel::loadArticle)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment lives on; render
        // calls then stop at their null check.
        binding = null
        super.onDestroyView()
    }

    private fun showArticle(state: ResourceState) {
        val binding = binding ?: return
        // Runs for every state, so idle hides both progress and error and shows the content area,
        // even with no article yet.
        updateContentVisibility(loading = state == ResourceLoading, error = state is ResourceState.Error)
        val article = (state as? ResourceState.Success)?.value as? ArticleDetails ?: return
        binding.textViewTitle.text = article.title
        // The asset folder as base URL makes relative URLs in the HTML resolve against the app's
        // assets, and no history URL is kept.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", "<div class=\"container\">" + article.content + "</div>", "text/html", "UTF-8", null)
        binding.includeFeedback.visibility = if (article.feedbackEnabled) View.VISIBLE else View.GONE
    }

    private fun showFeedback(state: ResourceState) {
        val binding = binding ?: return
        // Disabled only while sending; after an error both come back enabled so the reader can
        // retry.
        binding.buttonPositive.isEnabled = state != ResourceLoading
        binding.buttonNegative.isEnabled = state != ResourceLoading
        // One-way: nothing in this method shows the buttons again.
        if (state is ResourceState.Success) {
            binding.buttonPositive.visibility = View.GONE
            binding.buttonNegative.visibility = View.GONE
            binding.textViewFeedbackTitle.setText(R.string.common_feedback_feedback_received_confirmation)
            binding.includeComment.root.setVisible(true)
        }
    }

    /** The comment box: closed while the comment is sent, then "Your comment" with its text; open again after a failure. */
    private fun showComment(state: ResourceState) {
        val comment = binding?.includeComment ?: return
        // Idle is skipped so the box keeps its layout until the first send.
        if (state == ResourceIdle) return
        // The editor shows only after an error and is hidden while sending and after success; a
        // failed send reopens it with the typed text still in place.
        comment.setCommentViewsVisible(state is ResourceState.Error)
        if (state !is ResourceState.Success) return
        comment.textViewCommentTitle.setText(R.string.dixa_article_comment_title)
        // sendComment stores the sent text as the Success value, so this cast holds for states
        // from this view model.
        comment.textViewSavedComment.text = state.value as String
        comment.textViewSavedComment.setVisible(true)
    }

    /** Shows the progress while loading, the error content after a failure, the article otherwise. */
    fun updateContentVisibility(loading: Boolean, error: Boolean) {
        val binding = binding ?: return
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.includeErrorContent.visibility = if (error) View.VISIBLE else View.GONE
        // Content shows only when neither flag is set.
        binding.layoutContent.visibility = if (loading || error) View.GONE else View.VISIBLE
    }

    fun resetContentVisibility(loading: Boolean, error: Boolean) = updateContentVisibility(loading, error)
}

/** The views of dixa_fragment_article_details. */
class ArticleDetailsBinding(
    val root: View,
    val imageViewArrowBack: View,
    val textViewTitle: TextView,
    val webView: WebView,
    val progressBar: ProgressBar,
    val layoutContent: View,
    val includeErrorContent: View,
    val buttonRefresh: Button,
    val includeFeedback: View,
    val textViewFeedbackTitle: TextView,
    val buttonPositive: Button,
    val buttonNegative: Button,
) {
    /**
     * Resolved when the binding is constructed; !! throws at once if includeComment is absent.
     */
    val includeComment = CommentSectionBinding(root.findViewById(R.id.includeComment)!!)

    companion object {
        fun bind(root: View) = ArticleDetailsBinding(
            root, root.findViewById(R.id.imageViewArrowBack)!!, root.findViewById(R.id.textViewTitle)!!, root.findViewById(R.id.webView)!!,
            root.findViewById(R.id.progressBar)!!, root.findViewById(R.id.layoutContent)!!, root.findViewById(R.id.includeErrorContent)!!,
            root.findViewById(R.id.buttonRefresh)!!, root.findViewById(R.id.includeFeedback)!!, root.findViewById(R.id.textViewFeedbackTitle)!!,
            root.findViewById(R.id.buttonPositive)!!, root.findViewById(R.id.buttonNegative)!!,
        )
    }
}

/** The comment box of dixa_fragment_article_details (includeComment): its title, the editor and, once sent, the comment. */
class CommentSectionBinding(val root: View) {
    val textViewCommentTitle: TextView = root.findViewById(R.id.textViewCommentTitle)!!
    val editTextComment: EditText = root.findViewById(R.id.editTextComment)!!
    val buttonSaveComment: Button = root.findViewById(R.id.buttonSaveComment)!!
    val textViewSavedComment: TextView = root.findViewById(R.id.textViewSavedComment)!!

    fun setCommentViewsVisible(visible: Boolean) = listOf(editTextComment, buttonSaveComment).forEach { it.setVisible(visible) }
}

/** A load or a send: idle, running, its value, or the error's text. */
sealed class ResourceState {
    /**
     * value is Any?, so readers cast: ArticleDetails for the article, the comment's String for a
     * comment.
     */
    data class Success(val value: Any?) : ResourceState()
    /**
     * message is the exception's toString, its class name followed by its message.
     */
    data class Error(val message: String) : ResourceState()
}

object ResourceIdle : ResourceState()
object ResourceLoading : ResourceState()

/** Loads one article (and counts its view) and sends the reader's reaction to it. */
class ArticleDetailsViewModel(
    val repository: ArticleDetailsUseCase,
    val navigationRouter: NavigationRouter,
) : ViewModel() {
    val articleState = MutableStateFlow<ResourceState>(ResourceIdle)
    val feedbackState = MutableStateFlow<ResourceState>(ResourceIdle)
    val commentState = MutableStateFlow<ResourceState>(ResourceIdle)

    fun loadArticle(articleId: String) {
        viewModelScope.launch {
            articleState.value = ResourceLoading
            articleState.value = try {
                val article = repository.getArticleDetails(articleId)
                ResourceState.Success(article).also {
                    // The view count is posted after the details arrive and a failure there is
                    // only logged, so it never turns a loaded article into an error.
                    runCatching { repository.postArticleView(articleId, article.title) }
                        .onFailure { Logger.log(2, "Failed to post article view", null, it) }
                }
            } catch (error: Exception) {
                Logger.log(2, "Failed to get article details", null, error)
                ResourceState.Error(error.toString())
            }
        }
    }

    fun sendFeedback(reaction: ArticleReaction) {
        // Returns with no state change until an article has loaded, since the request carries its
        // id and title.
        val article = (articleState.value as? ResourceState.Success)?.value as? ArticleDetails ?: return
        viewModelScope.launch {
            feedbackState.value = ResourceLoading
            feedbackState.value = try {
                ResourceState.Success(repository.postArticleFeedback(ArticleFeedbackRequest(article.id, article.title, reaction)))
            } catch (error: Exception) {
                Logger.log(2, "Failed to post article feedback", null, error)
                ResourceState.Error(error.toString())
            }
        }
    }

    /** Sends the reader's comment on the article, with the email the user was identified by, if any. */
    fun sendComment(text: String) {
        val article = (articleState.value as? ResourceState.Success)?.value as? ArticleDetails ?: return
        viewModelScope.launch {
            commentState.value = ResourceLoading
            commentState.value = try {
                // Null when the auth repository is not a SessionRepository or has no credentials;
                // an exception while loading them fails the whole send.
                val email = (repository.authRepository as? SessionRepository)?.loadUserCredentials()?.email
                repository.postArticleComment(ArticleComment(article.id, article.title, text, email))
                ResourceState.Success(text)
            } catch (error: Exception) {
                Logger.log(2, "Failed to send article comment for id ${article.id}", null, error)
                ResourceState.Error(error.toString())
            }
        }
    }
}
