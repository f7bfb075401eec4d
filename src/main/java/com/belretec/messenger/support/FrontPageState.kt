/*
 * Holds the front page's state types and the glue between its data, component and view model.
 * AllConversationsStateHolder keeps the current UiStatus in a state flow. FrontPageCollector posts
 * each status, plus an ErrorInfo when the status is a failure, to the view model's live values.
 * Navigation runs separately, through NavigationRouterImpl's shared flow of Route values. The
 * suspend-function classes are coroutine bodies, each bound to the ActionHolder it was built with:
 * first load, connection watch, event hand-off and refresh.
 */
package com.belretec.messenger.support

import android.os.Parcelable
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.frontpage.data.entity.AllConversationsDto
import com.belretec.messenger.frontpage.data.network.FrontPageService
import com.belretec.messenger.frontpage.databinding.DixaFrontpageContentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * The front page's pieces that its fragment, view model (ActionHolder) and component (ActionOwner)
 * name, written from those callers.
 */

/** Whether a conversation is still going on or ended. */
enum class ConversationStage { OPEN, CLOSED }

/** One bulletin of the bulletin board, as the bulletins host serves it. */
@Parcelize
data class BulletinBoardItem(
    val id: String,
    val order: Int,
    val content: String,
    val title: String,
    val contentType: String,
) : Parcelable

/** A row of the front page's bulletin board. */
sealed class BoardItem {
    data class BulletInBoardItem(val value: String) : BoardItem()
}

/** Why the front page could not be filled. */
enum class ErrorReason { FAILED_INIT, FAILED_TO_FETCH_CONVERSATIONS }

/** The front page error the fragment is told of. */
data class ErrorInfo(val reason: ErrorReason)

/** What the front page shows: loading, its conversations and bulletins, or why they failed. */
sealed class UiStatus {
    /**
     * The state holder's starting status, and the status that every front page event resets it to.
     */
    object loading : UiStatus()
    data class Ready(val items: FrontpageUiItems) : UiStatus()
    /**
     * Carries only the reason; FrontPageCollector turns it into an ErrorInfo.
     */
    data class Failed(val reason: ErrorReason) : UiStatus()
}

/** Events the front page's UI sends to its component. */
sealed interface FrontPageEvent
object RetryAction : FrontPageEvent
object ReloadAction : FrontPageEvent

/** Where the front page sends the user: a new conversation or one of the listed ones. */
sealed class Route {
    object StartConversation : Route()
    data class OpenConversation(val conversationId: String) : Route()
    object PreviousConversations : Route()
    object KnowledgeBase : Route()
    object ContactForm : Route()
}

/** The messenger's navigation: screens post routes, the conversation screen follows them. */
interface NavigationRouter

/**
 * Routes go into a shared flow without replay, so a collector receives only the routes posted
 * after it starts collecting.
 */
class NavigationRouterImpl : NavigationRouter {
    val routes = MutableSharedFlow<Route>(extraBufferCapacity = 8)

    fun navigate(route: Route) {
        // tryEmit never suspends. With no collector, the route is dropped at once. With all 8
        // buffer slots waiting for a slow collector, tryEmit returns false and the route is lost,
        // e.g. a ninth quick navigate call.
        routes.tryEmit(route)
    }
}

/** The messenger's look as the front page draws it. */
data class MessengerConfig(
    val defaultAgents: Triple<DefaultAgent, DefaultAgent, DefaultAgent>,
    val greeting: GreetingMessages? = null,
    val style: ThemeColorPair? = null,
)

/** The toolbar logo: a URL or a bundled drawable, with its padding and height in pixels. */
data class ToolbarLogoState(val source: Any, val padding: Int, val height: Int)

/** A screen's business component (the front page's is ActionOwner). */
interface MessengerComponent

/** The dispatcher the front page's flows run on. */
val CoroutineDispatchers.config: CoroutineContext get() = io

/** The context of the front page component's own scope. */
val CoroutineDispatchers.context: CoroutineContext get() = background

/** A LiveData the view model posts to from any thread. */
open class LiveValue<T> : MutableLiveData<T>() {
    /**
     * postValue hands the value to the main thread later, so if there are two posts before it
     * runs, observers receive only the second.
     */
    fun post(value: T) = postValue(value)
}

/** Whether the messenger's socket is connected, as the front page shows it. */
class EventQueue : LiveValue<Boolean>()

/** The front page's conversations and bulletins, as the component last built them. */
class AllConversationsStateHolder {
    /**
     * Starts at loading, so a new collector's first value is loading. A StateFlow gives each
     * collector the current status and skips any status equal to the current one.
     */
    val eventChannel = MutableStateFlow<UiStatus>(UiStatus.loading)

    /**
     * Any event, whether retry or reload, replaces whatever is shown, even Ready, with loading.
     */
    fun handleEvent(event: FrontPageEvent) {
        eventChannel.value = UiStatus.loading
    }

    /**
     * Overwrites the current status, so ready items already shown give way to the failure.
     */
    fun reportError(reason: ErrorReason) {
        eventChannel.value = UiStatus.Failed(reason)
    }

    fun updateConversations(items: FrontpageUiItems) {
        eventChannel.value = UiStatus.Ready(items)
    }
}

/** The front page's data on the edge and the bulletins host. */
interface FrontPageRepository

internal class FrontPageRepositoryImpl(
    val api: FrontPageService,
    private val sessionRepository: SessionRepository,
    private val authComponent: AuthComponent,
) : FrontPageRepository {
    /** The session's conversations; the session token is the stored one, or (until the verifier stores it) the one being verified. */
    suspend fun getAllConversations(): AllConversationsDto {
        // The stored token takes precedence. Only when it is null is authComponent cast to
        // IdentityVerifier and its identity token used.
        val token = sessionRepository.getSessionToken() ?: (authComponent as IdentityVerifier).identityToken
        // orEmpty lets the request go out even when neither source had a token. The result is cast
        // to AllConversationsDto.
        return api.getAllConversations(token.orEmpty()) as AllConversationsDto
    }
}

/** The states of the front page as its component publishes them. */
internal class FrontPageFlow(flow: Flow<UiStatus>, val owner: ActionOwner) : Flow<UiStatus> by flow

/** A flow run on the given context. */
fun <T> EtvFocusableState(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

/** The socket's connection changes after the first state. */
fun TransformedFlow(flow: Flow<Boolean>, holder: ActionHolder): Flow<Boolean> = flow.distinctUntilChanged().drop(1)

/** Posts each front page state to the view model's live state. */
class FrontPageCollector(private val holder: ActionHolder) : FlowCollector<UiStatus> {
    // Makes two separate posts per status: first the status itself, then the matching error or
    // null.
    override suspend fun emit(value: UiStatus) {
        holder.loadingState.post(value)
        // Any status other than Failed posts null, which clears an earlier error. For example,
        // Failed(FAILED_INIT) followed by loading posts ErrorInfo(FAILED_INIT) and then null.
        holder.errorState.post((value as? UiStatus.Failed)?.let { ErrorInfo(it.reason) })
    }
}

/** Posts each connection change to the view model's event channel. */
class StateCollector(private val holder: ActionHolder, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each connection value is posted as it arrives. Because postValue is used, changes that
        // arrive faster than the main thread runs collapse to the latest one.
        holder.eventChannel.post(value)
    }
}

/** The front page's first load. */
class InitializerCoroutine(private val holder: ActionHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the holder's fetchOnce inside the ActionHolder companion's scope. The coroutine ends
     * when that call returns or throws.
     */
    override suspend fun invoke(scope: CoroutineScope) = with(ActionHolder) { holder.fetchOnce() }
}

/** The socket's connection changes, for the front page. */
class SessionEventCollector(private val holder: ActionHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(ActionHolder) { holder.observeUpdates() }
}

/** Hands a front page event (retry, reload) to the component. */
class ReasonHandlerCoroutine(private val holder: ActionHolder, private val reason: FrontPageEvent, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Casts the holder's component to ActionOwner, so any other component type makes this throw
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) = (holder.component as ActionOwner).onFrontPageEvent(reason)
}

/** Refreshes the front page's conversations and bulletins (a failure, e.g. before sign-in, is only logged). */
class RefreshStreamCoroutine(private val holder: ActionHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (holder.component as ActionOwner).RefreshFrontPageBlock()
        } catch (ex: Exception) {
            // Cancellation is rethrown so that the job still ends as cancelled and its parent sees
            // it. Catching it here would let the coroutine carry on.
            if (ex is kotlin.coroutines.cancellation.CancellationException) throw ex
            // Any other failure stops here with a warning and never reaches the launching scope.
            Logger.warn("Front page refresh failed", ex)
        }
    }
}

object BuildersKt {
    /**
     * A null context or start falls back to EmptyCoroutineContext and DEFAULT. For example,
     * launch(scope, null, null, block, 0) schedules block right away on the scope's own context.
     * block receives the new coroutine's scope, not the one passed in.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}

object ScopeProvider {
    /**
     * viewModelScope is cancelled when the view model is cleared, which stops every job launched
     * on it.
     */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object ComposeRenderer {
    /**
     * CoroutineScope adds a Job when the context has none, so scopes made here always have a job
     * for cancel to act on.
     */
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * Cancels the scope's job and its children with the given cause. On a scope without a Job,
     * cancel throws IllegalStateException.
     */
    fun cancel(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)
}

object MessengerHelpers2 {
    /**
     * In a SupervisorJob, a failing child cancels neither its siblings nor the parent job.
     */
    fun createDefault(): Job = SupervisorJob()
}

/** Runs [action] with the clicked view. */
fun View.setOnClickAction(action: (Any?) -> Any?) = setOnClickListener { action(it) }

/** Lifts the front page's toolbar while its content is scrolled. */
class ContentScrollListener(private val fragment: FrontPageFragment, private val content: DixaFrontpageContentBinding) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Recomputed on every scroll: the flag is set whenever the content is scrolled down (e.g.
        // scrollY 12) and cleared again at scrollY 0.
        content.root.isActivated = scrollY > 0
    }
}
