/*
 * Runs one support chat screen from socket events. Each incoming or locally sent ConversationEvent
 * goes through onEvent, which turns it into a row keyed by message id in rows and then gives the
 * adapter the whole row list again. A later event with the same id replaces the earlier row in
 * place rather than adding one; such events include a delivery receipt or an answer to a menu,
 * rating, input, contact form or form. The conversation id lives only in the fragment arguments:
 * startChat either asks for a new conversation, whose ConversationStarted event stores the id, or
 * loads the history for the stored id. Sending text, files or answers does nothing until an id is
 * present. Navigation routes collected in onViewCreated add the front page, knowledge base, search
 * and article screens as child fragments over the chat, in the same frame.
 */
package com.belretec.messenger.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.chat.data.download.AttachmentDownloader
import com.belretec.messenger.chat.data.model.FileUploadResponse
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService
import com.belretec.messenger.chat.ui.view.TypingIndicatorView
import com.belretec.messenger.network.entity.event.FormVariant
import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.entity.event.toOutgoingEvent
import com.belretec.messenger.network.entity.event.toWsEventDto
import com.belretec.messenger.support.ChatMessage.ChatInput.ChatInputState
import com.belretec.messenger.support.ChatMessage.CustomerSatisfaction.CustomerSatisfactionState.*
import com.belretec.messenger.support.ChatMessage.Form.FormState
import com.belretec.messenger.support.ConversationEvent.Message2.Sender.AgentSender
import com.belretec.messenger.support.ConversationEvent.Message2.Sender.UserSender
import com.belretec.entities.domain.AttachmentInfo
import java.io.File
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The messenger's conversation: signs the session in on the websocket, opens the given conversation
 * (its history from the edge) or starts a new one, shows its and the agents' messages and agent changes as they
 * arrive and sends what the user types. Child screens go in its child fragment manager: opened without a
 * conversation, it shows the front page first and starts or opens the conversation the front page asks for.
 */
class ConversationFragment : Fragment() {

    /** The conversation to open, from the arguments or the latest open-conversation event. */
    val conversationId: String?
        get() = arguments?.getString(ARG_CONVERSATION_ID)

    /**
     * Read on each access, so every koin.get call below resolves from the holder's current Koin
     * application.
     */
    private val koin get() = KoinHolder.koinApp.koin
    /**
     * Resolved on first access, which is in onViewCreated, and reused for the rest of the
     * fragment's life.
     */
    private val socket by lazy { koin.get<SocketComponent>() }
    /**
     * Created with the fragment and kept when the view is recreated; each submitList call gives it
     * the full current row list.
     */
    private val adapter = FrontPageAdapter()
    /** The rows by message id, in the order they arrived. */
    private val rows = LinkedHashMap<String, BaseItem>()
    /**
     * Agents from AgentAssigned events, keyed by agent id. Messages, menus, inputs, files and
     * ratings look up their sender here, so an agent not yet assigned in this session shows
     * without agent info (a rating gets an empty AgentInfo). Nothing here removes entries, so
     * AgentUnassigned can still find the agent's name.
     */
    private val agents = mutableMapOf<String, AgentInfo>()
    /** The agent's typing dots: shown while the agent types, hidden by the agent's message or after five seconds. */
    private lateinit var typing: View
    /**
     * The same instance is posted with a delay and later cancelled, and removeCallbacks only finds
     * it because it is always this one object.
     */
    private val hideTyping = Runnable { typing.visibility = View.GONE }
    /** The id of the view that holds the child screens, kept across recreation so restored child screens find it. */
    private var containerId = View.NO_ID
    /** The file picker (the SDK's document contract): the picked file is uploaded and sent. */
    private val pickFile = registerForActivityResult(OpenDocumentContract(this)) { (_, uri) -> uri?.let { sendFile(it) } }
    /** The messages shown, as the store a file download's progress is put in (a replaced file row shows again). */
    private val store = ConversationStoreImpl({ rows.values.mapNotNull { it.item as? ChatMessage } }) { showFile(it) }
    /** The chat forms' values, files and errors: a form whose files or errors change shows again, a form that passes its rules is sent. */
    private val formManager by lazy {
        // The three callbacks work as follows. The first copies and uploads a picked file and
        // turns the edge's reply into a form file, giving null when the copy or upload fails. The
        // second rebinds the form's row, but only if the row currently has a bound view. The third
        // receives the validated responses.
        FormManager(lifecycleScope, { uri -> uploadPicked(uri)?.let { (type, info) -> UploadForm.FormFile(info.fileName, type, info.size, info.checksum, info.url) } },
            { formId -> formRow(formId)?.let { row -> row.viewBinding?.let(row::bind) } },
            { formId, responses ->
                val row = formRow(formId)
                // Read when the form is submitted, not when the manager is built, so an id stored
                // later by ConversationStarted is used.
                val id = conversationId
                // Without the form's row or a conversation id, the response is dropped and nothing
                // is shown.
                if (row != null && id != null) {
                    // Sent over the socket and also fed to onEvent, so the row switches at once to
                    // Responded with these fields; FormSubmissionSuccessful for the same form id
                    // later locks it.
                    ConversationEvent.Message2.FormResponse(id, UUID.randomUUID().toString(), null, UserSender, formId, row.message.messageId, responses, row.message.formVersion)
                        .also { send(it); onEvent(it) }
                }
            })
    }

    /**
     * Builds the view tree in code: a frame that serves as the child-screen container, holding a
     * vertical column of the message list, the typing dots and the input row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            id = R.id.recyclerViewChat
            // Rows are laid out from the bottom, so a short conversation sits just above the
            // input.
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            // Without an item animator, a row replaced by a later event with the same id changes
            // without an animation.
            itemAnimator = null
            adapter = this@ConversationFragment.adapter
        }
        val input = EditText(context).apply { id = R.id.editTextSendANewMessage }
        val send = ImageButton(context).apply {
            id = R.id.imageButtonSendMessage
            setImageResource(android.R.drawable.ic_menu_send)
            // The field is read when the button is tapped; sendText clears it only when a message
            // actually goes out.
            setOnClickListener { sendText(input) }
        }
        val attach = ImageView(context).apply {
            id = R.id.imageViewAttachFile
            setImageResource(android.R.drawable.ic_menu_upload)
            // The picked uri arrives in pickFile's callback, which hands it to sendFile;
            // cancelling the picker gives a null uri and sends nothing.
            setOnClickListener { pickFile.launch(UUID.randomUUID().toString()) }
        }
        val inputRow = LinearLayout(context).apply {
            addView(attach)
            // Zero width with weight 1 lets the text field take all the space the two buttons
            // leave.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        val chat = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 lets the list fill the column above the typing dots and
            // the input row.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // Starts hidden and is kept in typing, so onEvent can show and hide it.
            addView(TypingIndicatorView(context).apply { visibility = View.GONE }.also { typing = it })
            addView(inputRow)
        }
        // Set only once per fragment instance, so a recreated view gets the same id and child
        // fragments already added to it still find their container.
        if (containerId == View.NO_ID) {
            // A saved id is reused after recreation; with none, or with a saved NO_ID, a new
            // unique id is generated.
            containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        return FrameLayout(context).apply {
            // This frame is the root view, so view.id in onViewCreated is this id and child
            // screens are added over the chat column.
            id = containerId
            addView(chat)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three collectors below run in the view lifecycle scope, so socket events, download
        // updates and routes are handled only while this view exists.
        val wrapped = socket.wrappedSocket as SocketWrapper
        // UNDISPATCHED starts collecting before onViewCreated returns, so collection is subscribed
        // before startChat further down sends anything.
        viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Every event DTO that maps to a conversation event goes through onEvent; DTOs that
            // map to null are dropped.
            wrapped.observeEvent(WsEventDto::class).collect { dto ->
                (dto as WsEventDto).toOutgoingEvent()?.let { onEvent(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each download update is repackaged and handed to the collector, which writes its
            // progress into store; store then redraws the affected file row through showFile.
            koin.get<AttachmentDownloader>().downloadUpdates.map { (messageId, state, uri) -> AttachmentDownloadStateUpdate(messageId, state, uri) }
                .collect(DownloadUpdateCollector(store))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            (koin.get<NavigationRouter>() as NavigationRouterImpl).routes.collect { route ->
                when (route) {
                    Route.StartConversation -> startChat()
                    is Route.OpenConversation -> {
                        // The id is stored first, so startChat loads that conversation's history
                        // instead of starting a new one.
                        sendOpenConversationEvent(route.conversationId)
                        startChat()
                    }
                    // The contact form is added without addToBackStack, so popBackStack does not
                    // remove it, unlike the knowledge base, search and article screens.
                    Route.ContactForm -> childFragmentManager.beginTransaction()
                        .add(view.id, ContactUsFormFragment(), ContactUsFormFragment::class.java.name).commit()
                    Route.KnowledgeBase -> childFragmentManager.beginTransaction()
                        .add(view.id, OverviewFragment(), OverviewFragment::class.java.name).addToBackStack(null).commit()
                    // Removes the most recent child screen that was added with a back-stack entry.
                    PopBackStack -> childFragmentManager.popBackStack()
                    SearchRoute -> childFragmentManager.beginTransaction()
                        .add(view.id, SearchFragment2(), SearchFragment2::class.java.name).addToBackStack(null).commit()
                    is ArticleRoute -> childFragmentManager.beginTransaction().add(view.id, ArticleDetailsFragment().apply {
                        arguments = Bundle().apply { putString("article_id", route.articleId) }
                    }, ArticleDetailsFragment::class.java.name).addToBackStack(null).commit()
                    else -> Unit
                }
            }
        }
        // Looked up before any transaction here, so it reflects a front page restored from saved
        // state.
        val frontPage = childFragmentManager.findFragmentByTag(FrontPageFragment::class.java.name)
        // A first creation without a conversation shows the front page, and the chat starts only
        // when the front page sends a StartConversation or OpenConversation route.
        if (conversationId == null && savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, FrontPageFragment(), FrontPageFragment::class.java.name).commit()
        } else if (frontPage == null) {
            // With an id, or after recreation with no front page restored, the chat starts at
            // once. For example, after rotation with no id while the front page is still showing,
            // nothing starts here and the restored front page routes as before.
            startChat()
        }
    }

    /** Leaves the front page (if it shows), signs the session in unless it is, then opens or starts the conversation. */
    private fun startChat() {
        // Removing the front page uncovers the chat column, which sits beneath it in the same
        // frame.
        childFragmentManager.findFragmentByTag(FrontPageFragment::class.java.name)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Identity is verified only if the socket has not yet reported the lifecycle state as
            // true; the next coroutine waits for that.
            if (!socket.hasLifecycleState.first()) (koin.get<AuthComponent>() as IdentityVerifier).verifyIdentity()
        }
        val wrapped = socket.wrappedSocket as SocketWrapper
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the socket reports true, so the start or history request goes out
            // only after sign-in.
            socket.hasLifecycleState.first { it }
            val id = conversationId
            // With no stored id, this asks for a new conversation tagged with the device language;
            // the resulting ConversationStarted event stores the id through onEvent.
            if (id == null) {
                val language = koin.get<LanguageService>().locale.languageCode()
                wrapped.send(ConversationEvent.StartConversation("messenger", language).toWsEventDto())
            } else {
                loadHistory(id)
            }
        }
    }

    /** Shows the conversation's history as the edge keeps it. */
    private suspend fun loadHistory(id: String) {
        // Without a session token there is nothing to fetch, and the screen shows only live
        // events.
        val token = koin.get<SessionRepository>().getSessionToken() ?: return
        // A failed request, or a reply of another type (the cast throws inside runCatching), is
        // logged and leaves the rows unchanged.
        val history = runCatching { koin.get<ChatService>().getConversationState(id, token) as com.belretec.messenger.chat.data.entity.ConversationHistoryDto }
            .onFailure { Logger.error("Conversation history unavailable", throwable = it) }
            .getOrNull() ?: return
        // History replays through onEvent in the order given, so later entries such as a delivery
        // or an answer update the rows of earlier ones, just as live events do.
        history.history.forEach { dto -> dto.toOutgoingEvent()?.let { onEvent(it) } }
    }

    private fun onEvent(event: ConversationEvent) {
        // Maps one event to a row change. System row ids are built from the event: an agent a1
        // assigned at time t gets the row joined-a1-t, so replaying the same event replaces that
        // row instead of duplicating it. Receipts and answers find their target row by messageId
        // or replyToMessageId and do nothing if that row is missing or of another type. A receipt
        // marks the row sent, with an empty time if the event has none.
        when (event) {
            is ConversationEvent.ConversationStarted -> sendOpenConversationEvent(event.conversationId)
            is ConversationEvent.AgentAssignmentRequested ->
                show(ChatMessage.AgentAssignmentRequested("requested-${event.timestamp}", event.timestamp).let { it.messageId to AgentAssignmentRequestedItem(it) })
            is ConversationEvent.AgentAssigned -> {
                // Recorded before showing, so later messages from this agent id find the name and
                // avatar; a repeat assignment overwrites the entry.
                val agent = AgentInfo(event.name, event.avatarUrl, "agent").also { agents[event.id] = it }
                show(ChatMessage.AgentJoinedChat("joined-${event.id}-${event.timestamp}", event.timestamp, agent).let { it.messageId to AgentJoinedChatItem(it) })
            }
            is ConversationEvent.AgentUnassigned -> agents[event.unassignedAgentId]?.let { agent ->
                show(ChatMessage.AgentLeftChat("left-${event.unassignedAgentId}-${event.timestamp}", event.timestamp, agent).let { it.messageId to AgentLeftChatItem(it) })
            }
            is ConversationEvent.Message2.TextMessage -> if (event.sender == UserSender) {
                // The user's own message, whether from history or the socket, replaces any local
                // row with the same id and marks it sent with the event's timestamp, or an empty
                // one.
                show(event.messageId to VisitorMessageItem(ChatMessage.Send(event.messageId, MessageStatus.Sent(event.timestamp.orEmpty()), true, event.timestamp, event.text, true)) {})
            } else {
                // An agent's message hides the typing dots at once and cancels the pending
                // five-second hide.
                typing.removeCallbacks(hideTyping)
                hideTyping.run()
                // A non-agent sender or an unknown agent id gives a row without agent info.
                val agent = (event.sender as? AgentSender)?.let { agents[it.agentId] }
                show(event.messageId to ReceivedMessageItem(ChatMessage.Received(event.messageId, true, event.timestamp.orEmpty(), false, event.title, event.text, agent, event.type), null, emptyList(), null))
            }
            is ConversationEvent.MessageDelivered -> when (val row = rows[event.messageId]) {
                is VisitorMessageItem -> show(event.messageId to VisitorMessageItem(row.message.copy(deliveryState = MessageStatus.Sent(event.timestamp.orEmpty())), row.clickHandler))
                is SentFileItem -> showFile(row.message.copy(deliveryState = MessageStatus.Sent(event.timestamp.orEmpty())))
                else -> Unit
            }
            is ConversationEvent.Message2.CustomerSatisfactionRequest -> showRating(ChatMessage.CustomerSatisfaction(event.messageId, emptyList(), Initial, true, event.timestamp, event.ratingType,
                (event.sender as? AgentSender)?.let { agents[it.agentId] } ?: AgentInfo("", null, null), event.ratingQuestion, event.followUpQuestion, event.inputFieldHint, event.thankYouMessage))
            is ConversationEvent.Message2.CustomerSatisfactionResponse -> (rows[event.replyToMessageId] as? CustomerSatisfactionItem)?.let { row ->
                showRating(row.message.copy(state = event.comment?.let { Locked(event.score, it) } ?: Responded(event.score)))
            }
            is ConversationEvent.TypingStarted -> if (event.sender != UserSender) {
                typing.visibility = View.VISIBLE
                // Each TypingStarted cancels the old hide and posts a new one, so the dots stay up
                // as long as these events keep arriving less than five seconds apart.
                typing.removeCallbacks(hideTyping)
                typing.postDelayed(hideTyping, 5000L)
            }
            is ConversationEvent.Message2.ChatMenuRequest -> showMenu(ChatMessage.ChatMenu(event.messageId, emptyList(), event.timestamp.orEmpty(), true, ChatMessage.ChatMenu.ChatMenuState.Active, false,
                event.title, event.message, event.horizontalAlignment, event.options, event.isFromBot, (event.sender as? AgentSender)?.let { agents[it.agentId] }?.avatarUrl))
            is ConversationEvent.Message2.ChatMenuResponse -> (rows[event.replyToMessageId] as? ChatMenuItem)?.let { row ->
                showMenu(row.message.copy(state = ChatMessage.ChatMenu.ChatMenuState.Locked(event.chosenOptionId)))
            }
            is ConversationEvent.Message2.ChatInputRequest -> showInput(ChatMessage.ChatInput(event.messageId, emptyList(), event.timestamp.orEmpty(), false,
                ChatInputState.Active, true, event.message, event.label, event.placeholder), (event.sender as? AgentSender)?.let { agents[it.agentId]?.name }.orEmpty())
            is ConversationEvent.Message2.ChatInputResponse -> (rows[event.replyToMessageId] as? ChatInputItem)?.let { row ->
                showInput((row.item as ChatMessage.ChatInput).copy(state = ChatInputState.Locked(event.answer)), row.organizationName)
            }
            is ConversationEvent.Message2.AttachmentMessage -> {
                // The file stays remote until downloaded; its attachment type comes from the
                // event's content type.
                val file = StoredFile.Remote(event.name, AttachmentType.fromContentType(event.type), event.size, event.checksum, event.url)
                // The user's own attachments become sent-file rows and everyone else's become
                // received-file rows; both start as not downloaded.
                showFile(if (event.sender == UserSender) {
                    ChatMessage.SendAttachment(event.messageId, MessageStatus.Sent(event.timestamp.orEmpty()), true, event.timestamp, file, DownloadState.NOT_STARTED, true)
                } else {
                    ChatMessage.ReceivedAttachment(event.messageId, true, event.timestamp.orEmpty(), false, file, DownloadState.NOT_STARTED,
                        (event.sender as? AgentSender)?.let { agents[it.agentId] }, false)
                })
            }
            is ConversationEvent.Message2.ContactFormRequest ->
                showContactForm(ChatMessage.ContactForm(event.messageId, emptyList(), event.timestamp, ChatMessage.ContactForm.ContactFormState.Editable, true))
            is ConversationEvent.Message2.ContactFormResponse -> (rows[event.replyToMessageId] as? ContactFormItem)?.let { row ->
                showContactForm(row.message.copy(state = ChatMessage.ContactForm.ContactFormState.Locked(event.message, event.email, event.name)))
            }
            is ConversationEvent.Message2.FormRequest -> showForm(ChatMessage.Form(event.messageId, event.timestamp, false, emptyList(), FormState.Empty, event.labels, event.fields,
                event.preSubmit, event.id, event.formVersion, FormVariant.values().firstOrNull { it.value == event.formVariant } ?: FormVariant.DEFAULT))
            is ConversationEvent.Message2.FormResponse -> (rows[event.replyToMessageId] as? FormMessageItem)?.let { showForm(it.message.copy(state = FormState.Responded(event.fields))) }
            is ConversationEvent.FormSubmissionSuccessful -> rows.values.filterIsInstance<FormMessageItem>().find { it.message.formId == event.formId }?.let { row ->
                (row.message.state as? FormState.Responded)?.let { showForm(row.message.copy(state = FormState.Locked(it.responses))) }
            }
            else -> Unit
        }
    }

    /**
     * Putting an existing id replaces the value but keeps its first position in the LinkedHashMap,
     * so an updated row stays where it first appeared. The adapter always gets a new list copied
     * from the rows.
     */
    private fun show(row: Pair<String, BaseItem>) {
        rows[row.first] = row.second
        adapter.submitList(rows.values.toList())
    }

    /** Shows a file row (sent or received); tapping a file on the edge downloads it, tapping a file on the device opens it. */
    private fun showFile(message: ChatMessage) {
        // Other message kinds are ignored, so store's callback may pass any ChatMessage.
        when (message) {
            is ChatMessage.SendAttachment -> show(message.messageId to SentFileItem(message, {}, ::download))
            is ChatMessage.ReceivedAttachment -> show(message.messageId to ReceivedFileItem(message, ::download))
            else -> Unit
        }
    }

    /**
     * Serves both file row types. A local file opens, and a remote one goes to the downloader,
     * whose progress comes back through the collector started in onViewCreated.
     */
    private fun download(messageId: String, file: StoredFile) {
        if (file is StoredFile.Local) return openFile(file)
        (file as? StoredFile.Remote)?.let { koin.get<AttachmentDownloader>().download(messageId, it) }
    }

    /** Opens a file on the device (a downloaded file's share uri) in an app that views its type. */
    private fun openFile(file: StoredFile.Local) {
        // The read grant lets the viewing app open the uri it is given.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(file.uri), file.extension.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * Returns the first form row with this form id, or null, by scanning all rows.
     */
    private fun formRow(formId: String) = rows.values.filterIsInstance<FormMessageItem>().find { it.message.formId == formId }

    /** Shows the rating row; the rating (or comment) the user gives goes into the conversation as its answer. */
    private fun showRating(message: ChatMessage.CustomerSatisfaction) {
        // The answer is sent and the row is redrawn locally, without going through onEvent; a
        // later CustomerSatisfactionResponse event for this row moves it to Locked if it carries a
        // comment. With no conversation id nothing happens.
        show(message.messageId to CustomerSatisfactionItem(message, { answer ->
            conversationId?.let { id ->
                send(ConversationEvent.Message2.CustomerSatisfactionResponse(id, answer.responseId, Instant.now().toString(), UserSender, answer.replyToMessageId, answer.score, answer.comment))
                // With a comment the row shows CommentSent, without one Responded; show redraws it
                // under the same id.
                showRating(message.copy(state = answer.comment?.let { CommentSent(answer.score, it) } ?: Responded(answer.score)))
            }
        }) {})
    }

    /** Shows the menu row; the option the user picks goes into the conversation as its answer and locks the menu on it. */
    private fun showMenu(message: ChatMessage.ChatMenu) {
        // Unlike rating and input answers, the menu answer is also fed to onEvent, which locks the
        // row on the chosen option right away.
        show(message.messageId to ChatMenuItem(message) { answer ->
            conversationId?.let { id ->
                ConversationEvent.Message2.ChatMenuResponse(id, answer.responseId, Instant.now().toString(), UserSender, answer.replyToMessageId, answer.chosenOptionId)
                    .also { send(it); onEvent(it) }
            }
        })
    }

    /** Shows the input row; the value the user submits goes into the conversation as its answer. */
    private fun showInput(message: ChatMessage.ChatInput, name: String) {
        // The row shows Responded locally; a ChatInputResponse event from the socket later locks
        // it on the answer.
        show(message.messageId to ChatInputItem(message, name) { answer ->
            conversationId?.let { id ->
                send(ConversationEvent.Message2.ChatInputResponse(id, answer.responseId, null, UserSender, answer.replyToMessageId, answer.answer))
                // The same name is passed again so the redrawn row keeps the same organization
                // name.
                showInput(message.copy(state = ChatInputState.Responded(answer.answer)), name)
            }
        })
    }

    /** Shows the contact-details row; the details the user submits go into the conversation as its answer. */
    private fun showContactForm(message: ChatMessage.ContactForm) {
        // The row shows Responded locally and becomes Locked when the matching ContactFormResponse
        // event arrives.
        show(message.messageId to ContactFormItem(message, null) { answer ->
            conversationId?.let { id ->
                send(ConversationEvent.Message2.ContactFormResponse(id, answer.responseId, null, UserSender, answer.replyToMessageId, answer.email, answer.name, answer.message))
                showContactForm(message.copy(state = ChatMessage.ContactForm.ContactFormState.Responded(answer.message, answer.email, answer.name)))
            }
        })
    }

    /** Shows the form row; the values the user submits go into the conversation as its response (formManager). */
    private fun showForm(message: ChatMessage.Form) {
        // Every form row gets the same formManager, whose callbacks find the row again by form id.
        show(message.messageId to FormMessageItem(message, formManager))
    }

    /** Sends the typed text into the open conversation; it shows at once, as sending, until the edge confirms it. */
    private fun sendText(input: EditText) {
        // Trimmed first, so a text of only spaces sends nothing and leaves the field as typed.
        val text = input.text.toString().trim()
        val id = conversationId
        // Before a conversation id is known, the text stays in the field and nothing is sent.
        if (text.isEmpty() || id == null) return
        input.text.clear()
        // One random id serves both the row and the event, so the MessageDelivered receipt for it
        // finds and updates this row.
        val messageId = UUID.randomUUID().toString()
        val timestamp = Instant.now().toString()
        // NoneMessageStatus marks the row as not yet delivered.
        show(messageId to VisitorMessageItem(ChatMessage.Send(messageId, NoneMessageStatus, true, timestamp, text, true)) {})
        send(ConversationEvent.Message2.TextMessage(messageId, id, UserSender, timestamp, null, text, "text/plain", null, null))
    }

    /**
     * Uploads the file the user picked and sends it into the open conversation as an attachment; it shows at once,
     * as sending, until the edge confirms it.
     */
    private fun sendFile(uri: Uri) {
        // A file picked before a conversation exists is dropped.
        val id = conversationId ?: return
        // Copying and uploading suspend, so they run in the view lifecycle scope and stop if the
        // view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            // The copy yields the content type and a local file; a failed copy is logged in
            // copyPicked and nothing is shown.
            val file = copyPicked(uri) ?: return@launch
            // The name and length come from the local copy, while the original uri is kept with
            // them.
            val document = OutgoingAttachment.Document(UUID.randomUUID().toString(), OutgoingAttachment.FileDetails(file.second.name, file.first, file.second.length(), uri))
            with(DocumentMappers) {
                // The row shows before the upload starts, with the checksum of the local copy.
                showFile(document.toUploadItem(koin.get<FileManager>().calculateChecksum(file.second), NoneMessageStatus))
                // Only a successful upload is sent, with the edge's url and checksum; if the
                // upload fails, the row keeps its not-delivered status.
                upload(file.second, file.first)?.let { info -> send(document.toDownloadRequest(id, info.url, info.checksum)) }
            }
        }
    }

    /** Uploads the file the user picked (for a form's files field): its content type and the edge's file, null if it failed. */
    private suspend fun uploadPicked(uri: Uri): Pair<String, AttachmentInfo>? {
        // Does the same copy and upload as sendFile but shows and sends nothing; either step
        // failing gives null to the form manager.
        val file = copyPicked(uri) ?: return null
        return upload(file.second, file.first)?.let { file.first to it }
    }

    /** The picked file's content type and its copy in the app's files. */
    private suspend fun copyPicked(uri: Uri): Pair<String, File>? = coroutineScope {
        // If the content resolver gives no type, the unknown attachment type's MIME type is used.
        val type = requireContext().contentResolver.getType(uri) ?: AttachmentType.UNKNOWN.mimeType
        // The copy runs in this coroutine scope; any failure in it is logged and gives null.
        runCatching { type to UriToFileCopy(ChecksumCalculator(requireContext()), uri)(this) }
            .onFailure { Logger.error("Failed to read the attachment. Error = ", throwable = it) }.getOrNull()
    }

    /** Uploads [file] of [type] with the session token: the edge's file, null if it failed. */
    private suspend fun upload(file: File, type: String): AttachmentInfo? {
        // Without a session token nothing is uploaded, and the result is null, as for a failed
        // request.
        val token = koin.get<SessionRepository>().getSessionToken() ?: return null
        // Only the first file in the response is used; an empty list throws inside runCatching and
        // also gives null.
        return runCatching {
            (koin.get<FileUploadService>().uploadFile(token, "v1/messenger/upload", MultipartBody.Part.createFormData("files", file.name, file.asRequestBody(type.toMediaType()))) as FileUploadResponse).files.first()
        }.onFailure { Logger.error("Failed to upload the attachment. Error = ", throwable = it) }.getOrNull()
    }

    /** Posts [event] into the conversation over the websocket. */
    private fun send(event: ConversationEvent) {
        val wrapped = socket.wrappedSocket as SocketWrapper
        wrapped.post { wrapped.send(event.toWsEventDto()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only after onCreateView has assigned an id.
        if (containerId != View.NO_ID) outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    /**
     * Writes the id into the existing arguments bundle, or a new one, so conversationId and later
     * history loads see it. It runs for ConversationStarted events and OpenConversation routes.
     */
    fun sendOpenConversationEvent(conversationId: String) {
        val args = arguments
        if (args != null) {
            args.putString(ARG_CONVERSATION_ID, conversationId)
        } else {
            arguments = Bundle().apply { putString(ARG_CONVERSATION_ID, conversationId) }
        }
    }

    companion object {
        /**
         * This one key backs conversationId, buildInstance and sendOpenConversationEvent.
         */
        private const val ARG_CONVERSATION_ID = "conversationId"
        private const val KEY_CONTAINER_ID = "containerId"

        /**
         * A null id still puts the key, so conversationId reads null and onViewCreated shows the
         * front page first.
         */
        fun buildInstance(conversationId: String?): ConversationFragment = ConversationFragment().apply {
            arguments = Bundle().apply { putString(ARG_CONVERSATION_ID, conversationId) }
        }
    }
}
