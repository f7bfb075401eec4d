package com.belretec.messenger.support

import android.util.Log
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto
import com.belretec.messenger.frontpage.data.entity.BulletinBoardUrlDto
import com.belretec.messenger.frontpage.data.entity.ConversationDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import no.norsatix.tienda.R

/**
 * Handles business logic for populating the front page UI states.
 *
 *  This class coordinates fetching data from repositories and network,
 *  builds corresponding UI state objects and updates the front page UI state managed by [allConversationsStateHolder].
 *
 * @property authComponent Authentication component.
 * @property frontPageRepository Repository providing access to conversation and bulletin board data.
 * @property allConversationsStateHolder Central state holder managing front page state.
 * @property socketComponent Manages the socket connection used by the front page.
 * @property unreadMessagesCounterStorage Storage for the unread messages count.
 * @param settingsRepository Provides the configuration and saved settings.
 * @param dispatchersProvider Provides coroutine dispatchers used for async operations.
 * */
internal class ActionOwner(
    private val authComponent: AuthComponent,
    private val frontPageRepository: FrontPageRepository,
    private val allConversationsStateHolder: AllConversationsStateHolder,
    val socketComponent: SocketComponent2,
    private val unreadMessagesCounterStorage: UnreadMessagesRepository,
    settingsRepository: SettingsRepository,
    dispatchersProvider: CoroutineDispatchers
) : MessengerComponent {

    /** All launches below run on this combined context. */
    val coroutineScope = ComposeRenderer.createScope(
        dispatchersProvider.context + MessengerHelpers2.createDefault()
    )

    private val appearanceConfig = (settingsRepository as SettingsRepositoryImpl).messengerConfig

    private val brandingSettings =
        (settingsRepository as SettingsRepositoryImpl).settingsStorage.getKnowledgeBaseType()

    private val elevioSettings =
        (settingsRepository as SettingsRepositoryImpl).settingsStorage.getElevioSettings()

    private val nativeKnowledgeSettings = (settingsRepository as SettingsRepositoryImpl).nativeKnowledge

    /**
     * Resolved once at construction, for the language selected at that time. A parse failure is
     * logged and treated like a missing label.
     */
    val findArticlesLabel = (settingsRepository as SettingsRepositoryImpl).run {
        try {
            settingsStorage.retrieveFindArticlesLabel()[getLanguage()]
        } catch (ex: Exception) {
            Logger.warn(message = "Dixa SDK could not parse saved find articles label", throwable = ex)
            null
        }
    }.let {
        // Null or blank values, such as "  ", fall back to the bundled string resource.
        if (it.isNullOrBlank()) {
            (settingsRepository as SettingsRepositoryImpl).run {
                settingsStorage.getContext()
            }.getString(R.string.elevio_chat_home_knowledge_base_pagestitle)
        } else {
            it
        }
    }

    /**
     * Read once at construction, so later changes to the stored setting are not seen by this
     * instance.
     */
    private val widgetMode = FrontPageAgentState.fromValue(
        (settingsRepository as SettingsRepositoryImpl).settingsStorage.loadValueFromSettingsStorage()
    )

    private val bulletinBoardEnabled =
        (settingsRepository as SettingsRepositoryImpl).settingsStorage.isBulletinBoardEnabled

    private val bulletinBoardId =
        (settingsRepository as SettingsRepositoryImpl).settingsStorage.bulletinBoardId

    private val verificationStatuses = listOf(
        VerificationState.VERIFICATION_SUCCEED,
        VerificationState.VERIFICATION_DELAYED
    )

    /**
     * Work launched in [coroutineScope] when the front page starts being observed.
     */
    private suspend fun ObserveFrontPageBlock() {

    }

    /**
     * Converts a [Conversation2] from the SDKs internal model to a [Conversation] UI component
     * @param stage the current stage of the conversation (open or closed) as an enum
     * @return a [Conversation]
     * */
    private fun Conversation2.toUiItem(stage: ConversationStage): Conversation = Conversation(
        id = id,
        stage = stage,
        owner = agentInfo?.let { agentInfo ->
            AgentState.Agent(agentInfo)
        } ?: AgentState.NoAgent(
            appearanceConfig.defaultAgents.first,
            appearanceConfig.defaultAgents.second,
            appearanceConfig.defaultAgents.third
        ),
        organizationName = organizationName,
        lastMessageInfo = lastMessageInfo,
        unseenMessagesCounter = unseenMessagesCounter,
        timestamp = timestamp
    )

    /**
     * Fetches current conversations and bulletin board data, then updates the front page state.
     *
     * Calls [refreshConversations] to perform the data retrieval and state update logic.
     */
    suspend fun RefreshFrontPageBlock() {
        refreshConversations(this)
    }

    /**
     * Order matters. The refresh is launched only after socket verification returns or fails,
     * which can take up to 10 seconds. It is launched even after a reported error.
     */
    suspend fun observeFrontPage(): FrontPageFlow {

        coroutineScope.launch { ObserveFrontPageBlock() }

        fetchFrontPageData()

        coroutineScope.launch { RefreshFrontPageBlock() }


        // Errors from the event channel are logged and end the flow instead of reaching the
        // collector.
        return FrontPageFlow(
            allConversationsStateHolder.eventChannel.catch { throwable ->
                Logger.log(Log.ASSERT, "Error from flow collection: ", null, throwable)
            },
            this
        )
    }

    /**
     * Signs the session in on the socket, so that the verification the front page waits for starts.
     */
    fun retry() {
        coroutineScope.launch { (authComponent as IdentityVerifier).verifyIdentity() }
    }

    /**
     * Handles events triggered from the front page UI.
     *
     * Forwards [RetryAction] and [ReloadAction] to the front page state holder; other events are ignored.
     *
     * @param event The event triggered from the UI.
     */
    fun onFrontPageEvent(event: FrontPageEvent) {
        if (event == RetryAction || event == ReloadAction) {
            allConversationsStateHolder.handleEvent(event)
        }
    }

    /**
     * Fetches the bulletin board content from the server if it is enabled.
     * @return A list of [BulletinBoardContentDto.BoardDataDto] holding the content, or an empty list if fetching is disabled or an error occurs.
     * The returned list can be empty if the feature is disabled, no board exists, or if no content is found.
     */
    private suspend fun fetchBulletinBoard(): List<BulletinBoardContentDto.BoardDataDto> {
        // When disabled, no network request is made.
        if (!bulletinBoardEnabled) return emptyList()
        // Two sequential requests: resolve the board URL, then load its content. Any failure in
        // either yields an empty list, so a missing board never blocks the conversations update.
        return try {
            val url = (frontPageRepository as FrontPageRepositoryImpl).api.getBulletinBoardUrl(bulletinBoardId) as BulletinBoardUrlDto
            ((frontPageRepository as FrontPageRepositoryImpl).api.getBulletinBoardContent(url.url) as BulletinBoardContentDto).boardData
        } catch (ex: Exception) {
            Logger.log(Log.ERROR, "Board with id:$bulletinBoardId not found: $ex", null, null)
            emptyList()
        }
    }

    /**
     * Verifies the socket connection needed for the front page data.
     *
     * This function is wrapped in a timeout of 10 seconds and handles exceptions by logging and reporting to the
     * [allConversationsStateHolder].
     */
    private suspend fun fetchFrontPageData() {
        try {
            // 10000 ms is a 10 second limit on the whole verification.
            withTimeout(10000L) {
                socketComponent.verifyFrontPageSocketConnection(
                    urlLoader = { NetworkRetryLambda(this@ActionOwner) },
                    statusesWithInitialVerificationRequest = verificationStatuses
                )
            }
        } catch (ex: Exception) {
            // A timeout throws TimeoutCancellationException, a CancellationException, so it maps
            // to FAILED_INIT. Any other exception maps to FAILED_TO_FETCH_CONVERSATIONS. Both are
            // swallowed here.
            val error = if (ex is CancellationException) ErrorReason.FAILED_INIT
            else ErrorReason.FAILED_TO_FETCH_CONVERSATIONS
            allConversationsStateHolder.reportError(error)
            Logger.log(
                Log.VERBOSE,
                "Failed to fetch data for the front page. Error = ",
                null,
                ex
            )
        }
    }

    companion object {

        /**
         * Fetches conversations and bulletin board data and maps them to the UI items.
         *
         * Updates the UI state with the fetched data.
         *
         * @param actionOwner The [ActionOwner] instance providing context and dependencies.
         */
        private suspend fun refreshConversations(actionOwner: ActionOwner) {
            // Runs with the instance as receiver, so private members such as fetchBulletinBoard
            // and toUiItem are reachable from the companion.
            with(actionOwner) {
                // Not guarded: an exception here ends the refresh before any state update. The
                // board is fetched only after conversations succeed.
                val allConversations = (frontPageRepository as FrontPageRepositoryImpl).getAllConversations()

                val bulletinBoard = fetchBulletinBoard()

                val openConversations =
                    allConversations.openConversations.map(ConversationDto::toConversation)
                val closedConversations =
                    allConversations.previousConversations.map(ConversationDto::toConversation)

                allConversationsStateHolder.updateConversations(
                    FrontpageUiItems(
                        conversationUiItem = openConversations.map { it.toUiItem(ConversationStage.OPEN) } + closedConversations.map { it.toUiItem(
                            ConversationStage.CLOSED) },
                        bulletinBoard = bulletinBoard.map {
                            // Positional arguments: id, order, content, title, contentType.
                            BulletinBoardItem(it.id, it.order, it.content, it.title, it.contentType)
                        }
                    )
                )
            }
        }
    }
}
