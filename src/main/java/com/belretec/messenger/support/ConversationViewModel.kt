/*
 * Drives a support chat screen. It observes the conversation from the component's event source,
 * turns each emitted ConversationData into a ScreenState.Chat of list items on the IO dispatcher,
 * and publishes it through conversationEvents. Item callbacks come back into this view model,
 * which sends user events, resends messages, starts attachment downloads or asks the UI for
 * storage permission, and navigates to knowledge base articles. Article links in message HTML are
 * resolved through the two knowledge base repositories and made clickable. Failed sends reach
 * errorState through ChatCoroutineExceptionHandler, and onCleared detaches the session listener
 * and cancels the component's scopes.
 */
package com.belretec.messenger.support

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.Log
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.chat.data.download.AttachmentDownloader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.jsoup.Jsoup

/**
 * Each constructor dependency is cast to a concrete Impl class where it is used, so passing a
 * different implementation compiles but throws ClassCastException at that point; for
 * settingsComponent that happens already during construction.
 */
class ConversationViewModel(
    val component: ConversationComponent,
    settingsComponent: LanguageService,
    val authRepository: AnalyticsTracker,
    val settingsRepository: Logger2,
    val navigationRouter: NavigationRouter,
    val knowledgeBaseRepository: KnowledgeBaseSource,
    val nativeKnowledgeBaseRepository: NativeKnowledgeBaseRepository,
    val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    data class SubmitFormRequest(
        val formId: String,
        val formVersion: Int?,
        val responseId: String,
        val replyToMessageId: String,
        val labels: FormLabels?,
        val fields: List<FormField>,
        val responses: Map<String, FormResponse>,
        val preSubmit: FormPreSubmit?,
    )

    var pendingCallback: Runnable? = null

    var historyJob: Job? = null

    var fetchJob: Job? = null

    val conversationEvents = MutableLiveData<Any>()

    val errorEvents = SingleLiveEvent<Any>()

    val pendingRequests = mutableMapOf<String, Job>()

    /**
     * Created on first use and shared: FormItem receives the same instance that
     * startTrackedRequest updates.
     */
    val lazyPermissionHandler = lazy { ConversationEventBus() }

    val errorState = MutableLiveData<Any>()
    val permissionDenials = SingleLiveEvent<Any>()
    val attachmentEvents = MutableLiveData<Any>()

    val loadingState = SingleLiveEvent<Any>()
    val retryState = SingleLiveEvent<Any>()
    val uploadState = SingleLiveEvent<Any>()
    val downloadState = SingleLiveEvent<Any>()
    val storagePermissionRequests = SingleLiveEvent<String>()
    val typingIndicatorVisible = MutableLiveData<Boolean>()

    /**
     * Bound to the main looper, so the delayed typing-indicator hide runs on the main thread even
     * though items are built on the IO dispatcher.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only read here; while false, remote downloads wait in pendingPermissionRequests instead of
     * starting.
     */
    var canWriteStorage = true

    /**
     * Keyed by permission name, so a second download requested before the permission is granted
     * replaces the first.
     */
    val pendingPermissionRequests = mutableMapOf<String, Any>()

    val chatSettings = (settingsComponent as LanguageServiceImpl).chatSettings()

    val exceptionHandler =
        ChatCoroutineExceptionHandler(this)

    val navigationState = SingleLiveEvent<Any>()

    /**
     * The collection runs until viewModelScope is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            collectConversationFlow()
        }
    }

    /**
     * Launched without exceptionHandler, unlike the user-event senders below.
     */
    private fun onMessageClicked(message: ChatMessage) {
        viewModelScope.launch {
            (component as ConversationComponentImpl).resendMessage(message)
        }
    }

    /**
     * Running with exceptionHandler means a failing sendUserEvent is logged and shown through
     * errorState. The returned Job goes back to the item that triggered the send.
     */
    private fun onCustomerSatisfactionResponseSubmitted(
        event: ChatUserEvent.CustomerSatisfactionResponseSubmitted
    ): Job = viewModelScope.launch(exceptionHandler) {
        (component as ConversationComponentImpl).sendUserEvent(event)
    }

    private fun onContactFormResponseSubmitted(
        event: ChatUserEvent.ContactFormResponseSubmitted
    ): Job = viewModelScope.launch(exceptionHandler) {
        (component as ConversationComponentImpl).sendUserEvent(event)
    }

    private fun onChatMenuSelected(event: ChatUserEvent.ChatMenuResponseSubmitted) {
        viewModelScope.launch(exceptionHandler) {
            (component as ConversationComponentImpl).sendUserEvent(event)
        }
    }

    private fun onChatInputResponseSubmitted(
        event: ChatUserEvent.ChatInputResponseSubmitted
    ): Job = viewModelScope.launch(exceptionHandler) {
        (component as ConversationComponentImpl).sendUserEvent(event)
    }

    /**
     * The first regex is tried before the native one. Requiring exactly two group values means one
     * capture group matched, and index 1 is the article id. A native article gets an empty URL and
     * its first link's title, or an empty title when it has no links. It returns null when neither
     * regex yields an id or the native repository has no article.
     */
    private suspend fun resolveUrlSpan(span: URLSpan): KnowledgeArticle? {
        val elevioId = KnowledgeBaseLinks.elevioArticleRegex.find(span.url, 0)
            ?.groupValues?.takeIf { it.size == 2 }?.get(1)
        if (elevioId.isNullOrEmpty()) {
            val nativeId = KnowledgeBaseLinks.nativeArticleRegex.find(span.url, 0)
                ?.groupValues?.takeIf { it.size == 2 }?.get(1)
            if (nativeId.isNullOrEmpty()) {
                return null
            }
            val article = (nativeKnowledgeBaseRepository as NativeKnowledgeBaseRepositoryImpl)
                .getArticle(nativeId) ?: return null
            return KnowledgeArticle(
                KnowledgeBaseIntegrationType.NativeKnowledge,
                article.id,
                article.categoryId,
                "",
                article.links.firstOrNull()?.title ?: ""
            )
        }
        val article = (knowledgeBaseRepository as KnowledgeBaseRepositoryImpl).getArticle(elevioId)
        return KnowledgeArticle(
            KnowledgeBaseIntegrationType.Elevio,
            article.articleId,
            article.categoryId,
            article.url,
            article.title
        )
    }

    /**
     * Runs inside map before flowOn(io), so it is off the main thread. This is why LiveData is
     * updated here with postValue rather than by assigning value.
     */
    private suspend fun buildChatItems(data: ConversationData): ScreenState.Chat {
        val conversationId = data.conversationId.orEmpty()
        val visitor = (authRepository as AuthRepositoryImpl).currentIdentity()

        val items = data.messages.map { msg ->
            when (msg) {
                is ChatMessage.ReceivedMessage -> {
                    // An agent reply cancels any pending five-second hide and hides the generic
                    // typing indicator at once.
                    pendingCallback?.let { mainHandler.removeCallbacks(it) }
                    typingIndicatorVisible.postValue(false)
                    val (articles, text) = parseLinksFromHtml(msg.text, emptyList())
                    ReceivedMessageItem(msg, text, articles, ::navigateToArticleDetails)
                }

                is ChatMessage.SystemReceivedMessage -> {
                    val (articles, text) = parseLinksFromHtml(msg.text, msg.links ?: emptyList())
                    SystemMessageItem(msg, conversationId, text, articles, ::navigateToArticleDetails)
                }

                is ChatMessage.UserSubmitVisitorMessage -> VisitorMessageItem(msg, ::onMessageClicked)
                is ChatMessage.UserSelectMenuOption -> MenuOptionItem(msg)
                is ChatMessage.ReceivedCustomerSatisfactionMessage -> CustomerSatisfactionMessageItem(msg)
                is ChatMessage.AcceptedCustomerSatisfaction -> AcceptedCustomerSatisfactionItem(msg)
                is ChatMessage.ReceivedUserReplySubmitted -> UserReplyItem(msg)

                is ChatMessage.ReceivedAttachmentMessage -> {
                    // Only the first six attachment types up to 3 MB get an inline preview.
                    if (msg.attachment.type.ordinal in 0..5 && msg.attachment.size <= 3145728L) {
                        // A missing auth token becomes an empty string rather than skipping the
                        // preview.
                        val token = (authRepository as AuthRepositoryImpl).getAuthToken() ?: ""
                        ReceivedAttachmentPreviewItem(msg, token, ::onAttachmentItemButtonClicked)
                    } else {
                        ReceivedAttachmentItem(msg, ::onAttachmentItemButtonClicked)
                    }
                }

                is ChatMessage.SendAttachmentMessage -> {
                    // Sent attachments choose preview or not by type ordinal alone; the size limit
                    // applies only to received ones.
                    if (msg.attachment.type.ordinal !in 0..5) {
                        SentAttachmentItem(msg, ::onMessageClicked, ::onAttachmentItemButtonClicked)
                    } else {
                        val token = (authRepository as AuthRepositoryImpl).getAuthToken() ?: ""
                        SentAttachmentPreviewItem(msg, token, ::onMessageClicked)
                    }
                }

                is ChatMessage.CustomerSatisfaction ->
                    CustomerSatisfactionItem(msg, ::onCustomerSatisfactionResponseSubmitted, {})

                is ChatMessage.ContactForm -> ContactFormItem(msg, visitor, ::onContactFormResponseSubmitted)
                is ChatMessage.ChatMenu -> ChatMenuItem(msg, conversationId, ::onChatMenuSelected)
                is ChatMessage.ChatInput -> ChatInputItem(msg, conversationId, ::onChatInputResponseSubmitted)
                is ChatMessage.Form -> FormItem(msg, lazyPermissionHandler.value, viewModelScope)

                is ChatMessage.TypingStarted -> {
                    // Returns null for the generic indicator case, and filterNotNull drops it.
                    // Example: typing at t=0 posts a hide for t=5s. Typing again at t=3s removes
                    // that hide and schedules one for t=8s. An agent message at t=4s hides the
                    // indicator immediately.
                    if (msg.typing.hasAgent) {
                        TypingItem(msg, conversationId)
                    } else {
                        // Show the generic indicator and hide it again after five seconds.
                        typingIndicatorVisible.postValue(true)
                        pendingCallback?.let { mainHandler.removeCallbacks(it) }
                        val callback = Runnable { typingIndicatorVisible.postValue(false) }
                        mainHandler.postDelayed(callback, 5000L)
                        pendingCallback = callback
                        null
                    }
                }
            }
        }
        // The last element is the last raw message, which can be a TypingStarted that produced no
        // list item.
        return ScreenState.Chat(
            items.filterNotNull(),
            data.status,
            data.agent,
            data.storedFiles,
            data.isEnded,
            data.inputConfig,
            data.pagination,
            data.messages.lastOrNull()
        )
    }

    /**
     * Ordinal 1 opens a native article and ordinal 2 the other knowledge base. Any other ordinal,
     * including 0, returns without navigating.
     */
    private fun navigateToArticleDetails(type: KnowledgeBaseIntegrationType, articleId: String) {
        val route = when (type.ordinal) {
            1 -> Route.NativeArticle(articleId)
            2 -> Route.ElevioArticle(articleId)
            else -> return
        }
        (navigationRouter as NavigationRouterImpl).navigate(route)
    }

    override fun onCleared() {
        val componentImpl = component as ConversationComponentImpl
        val session = componentImpl.session
        // Clearing the listener under session.lock keeps it from being swapped while the session
        // is using it.
        synchronized(session.lock) {
            session.listener = null
        }
        componentImpl.scope.cancel()
        (componentImpl.attachmentDownloader as AttachmentDownloader).scope.cancel()
        super.onCleared()
    }

    /**
     * Only RemoteFile starts a download, and only when storage is writable. Otherwise the request
     * is parked and the UI is asked for the permission. LocalFile is handed to permissionDenials,
     * and any other attachment type is ignored.
     */
    private fun onAttachmentItemButtonClicked(identifier: String, attachment: MessageAttachment) {
        if (attachment is MessageAttachment.RemoteFile) {
            val request = AttachmentRequest.Download(identifier, attachment)
            if (!canWriteStorage) {
                pendingPermissionRequests["android.permission.WRITE_EXTERNAL_STORAGE"] = request
                storagePermissionRequests.postValue("android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                viewModelScope.launch {
                    (component as ConversationComponentImpl).downloadAttachment(request)
                }
            }
        } else if (attachment is MessageAttachment.LocalFile) {
            permissionDenials.value = attachment
        }
    }

    private suspend fun collectConversationFlow() {
        val conversation = (component as ConversationComponentImpl).eventSource.observeConversation()
        // flowOn moves mapping and item building to the IO dispatcher, while collect stays in
        // viewModelScope, so conversationEvents is assigned on the main thread.
        conversation
            .map { buildChatItems(it) }
            .flowOn((dispatchers as DefaultCoroutineDispatchers).io)
            .collect {
                conversationEvents.value = it
            }
    }

    /**
     * Builds the article list in this order: explicit links first, then URL spans from the text.
     * Duplicates are skipped by equality, so an article both listed in links and linked in the
     * text appears once. The returned text carries ArticleClickSpans in place of recognised
     * URLSpans.
     */
    private suspend fun parseLinksFromHtml(
        text: String,
        links: List<ChatPayload.Message.ArticleLink>
    ): Pair<List<KnowledgeArticle>, SpannableString> {
        val linkedArticles = ArrayList<KnowledgeArticle>()
        val htmlText = KnowledgeBaseLinks.toSpannable(text)

        val resolvedLinks = ArrayList<KnowledgeArticle>()
        for (link in links) {
            // Link type ordinal 0 uses knowledgeBaseRepository and 1 the native repository.
            // Ordinal 2, and native articles that are not found, add nothing.
            val article = when (link.type.ordinal) {
                0 -> {
                    val details = (knowledgeBaseRepository as KnowledgeBaseRepositoryImpl).getArticle(link.articleId)
                    KnowledgeArticle(
                        KnowledgeBaseIntegrationType.Elevio,
                        details.articleId,
                        details.categoryId,
                        details.url,
                        details.title
                    )
                }

                1 -> (nativeKnowledgeBaseRepository as NativeKnowledgeBaseRepositoryImpl)
                    .getArticle(link.articleId)?.let { details ->
                        KnowledgeArticle(
                            KnowledgeBaseIntegrationType.NativeKnowledge,
                            details.id,
                            details.categoryId,
                            details.links.firstOrNull()?.url ?: "",
                            details.links.firstOrNull()?.title ?: link.title
                        )
                    }

                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (article != null) {
                resolvedLinks.add(article)
            }
        }
        linkedArticles.addAll(resolvedLinks)

        // Spans whose URL resolves to no article keep their URLSpan and open normally.
        htmlText.getSpans(0, htmlText.length, URLSpan::class.java).forEach { span ->
            resolveUrlSpan(span)?.let { article: KnowledgeArticle ->
                if (!linkedArticles.contains(article)) {
                    linkedArticles.add(article)
                }
                // The click span covers the same range as the URLSpan it replaces, and removing
                // the original leaves a single handler for that range.
                htmlText.setSpan(
                    ArticleClickSpan(this, article),
                    htmlText.getSpanStart(span), htmlText.getSpanEnd(span),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                htmlText.removeSpan(span)
            }
        }

        // Links without text get their href as text so that they stay visible.
        val document = Jsoup.parse(text)
        document.select("a[href]").forEach { element ->
            if (element.text().isEmpty()) element.text(element.attr("href"))
        }
        // This second rendering only adds articles from anchors the first pass may have missed.
        // The spannable built here is discarded, and links already collected are filtered out by
        // the contains check.
        val modifiedHtml = document.body().html()
        HtmlCompat.fromHtml(modifiedHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).let { spanned ->
            SpannableString(spanned).also { nonStrictHtmlText ->
                nonStrictHtmlText.getSpans(0, nonStrictHtmlText.length, URLSpan::class.java).forEach { span ->
                    resolveUrlSpan(span)?.let { article: KnowledgeArticle ->
                        val linkedArticle = article
                        if (!linkedArticles.contains(linkedArticle)) {
                            linkedArticles.add(linkedArticle)
                        }
                    }
                }
            }
        }
        // The returned text is a copy of the first-pass spannable, not the Jsoup-modified HTML.
        return Pair(linkedArticles, SpannableString(htmlText))
    }

    /**
     * The event bus is updated even when data is null, but tracking starts only for a non-null
     * draft. A new Job for the same identifier replaces the previous one in pendingRequests
     * without cancelling it.
     */
    fun startTrackedRequest(data: FormDraft?, identifier: String) {
        lazyPermissionHandler.value.update(data, identifier)
        if (data != null) {
            pendingRequests[identifier] =
                viewModelScope.launch {
                    (component as ConversationComponentImpl).trackForm(data, identifier)
                }
        }
    }

    data class ShowSnackBarRequest(
        val drawable: Int,
        val message: String?,
        val fallbackString: Int
    )

    /**
     * Installed in the launches of the four user-event senders; other launches in this class do
     * not use it.
     */
    class ChatCoroutineExceptionHandler(
        val viewModel: ConversationViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * The two known failures are logged at ERROR without the throwable. Anything else is
         * logged at VERBOSE with the exception attached.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ConversationProcessingException -> {
                    ChatLogger.log(Log.ERROR, "Failed to create a conversation", null, null)
                }

                is HistoryFetchException -> {
                    ChatLogger.log(Log.ERROR, "Failed to fetch conversation history", null, null)
                }

                else -> {
                    ChatLogger.log(Log.VERBOSE, "Unexpected error during conversation processing", null, exception)
                }
            }
            // Every handled exception, known or not, ends with an Error state, which is set
            // directly with value rather than posted.
            viewModel.errorState.value = ScreenState.Error(exception)
        }
    }
}
