/*
 * Drives a password screen through its states: the kind of `PasswordResetData` picks the first
 * state, user `AuthEvent`s on `listEvents` move it on, and each backend step is an
 * `AuthenticationEvent` sent on `appEvents`, whose `result` is awaited before the next state is
 * set. `state` is the single source of truth; `outputFlow` maps it to a UI model for the screen,
 * `initAnalytics` turns it into screen-view tracking, and `retry` clears shown errors. Every
 * collector runs as a child of this scope.
 */
package no.norsatix.tienda.data.usecase.user

import android.util.Patterns
import com.belretec.messenger.support.LoginFormScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapToUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.feature.authentication.model.AuthError
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.PasswordResetData
import no.norsatix.tienda.feature.authentication.model.PasswordResetState

/**
 * Acts as its own `CoroutineScope`, on `Dispatchers.Default` with a `SupervisorJob` by default, so
 * a failing child coroutine does not cancel its siblings. `listEvents` buffers up to 100 events
 * and `retry` up to 10 for callers that emit without suspending.
 */
class PasswordResetUseCase(
    private val input: PasswordResetData,
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob(),
    val listEvents: MutableSharedFlow<AuthEvent> = MutableSharedFlow(replay = 0, extraBufferCapacity = 100),
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper,
    private val analyticsHelper: AnalyticsHelper,
    val retry: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 0, extraBufferCapacity = 10),
) : CoroutineScope {
    /**
     * Starts in `Loading()` until `initInputListening` sets the state that matches `input`.
     */
    private val state = MutableStateFlow<PasswordResetState>(PasswordResetState.Loading())
    /**
     * Started eagerly in this scope with `replay = 1`, so a collector that arrives late still gets
     * the latest UI model at once.
     */
    val outputFlow = state
        .map { it.mapToUi(resourceHelper, input) }
        .shareIn(this, SharingStarted.Eagerly, replay = 1)
    /**
     * Drops models with no items and repeated equal lists, so a list observer only sees real
     * changes.
     */
    val listItems = outputFlow
        .mapNotNull { uiModel -> uiModel.data?.items }
        .distinctUntilChanged()

    private fun initRetry() = launch {
        retry
            .collect {
                // Clears the generic error on any state, and on `ChangeRequest` also clears the
                // structured `authError`.
                state.changeValue {
                    val cleared = this.setError(null)
                    (cleared as? PasswordResetState.ChangeRequest)?.copy(authError = null) ?: cleared
                }
            }
    }

    private fun initInputListening() = launch {
        // Change and Request are set straight away. ConfirmRequest first checks the uid and token,
        // which it does by emitting a validation event and suspending until its result arrives.
        val newState = when (val i = input) {
            PasswordResetData.Change -> PasswordResetState.ChangeRequest()
            PasswordResetData.Request -> PasswordResetState.RequestNew()
            is PasswordResetData.ConfirmRequest -> {
                val event = AuthenticationEvent.ValidatePasswordReset(i.uid, i.token)
                appEvents.tryEmit(event)

                when (event.result.await()) {
                    is DataResult.Error -> PasswordResetState.RequestInvalid
                    is DataResult.Success -> PasswordResetState.ConfirmRequest()
                    DataResult.Loading -> PasswordResetState.Loading()
                }
            }
        }
        state.changeValue { newState }
    }

    /**
     * Events are handled one at a time: while a branch awaits a backend result, later events wait
     * in the `listEvents` buffer.
     */
    private fun initListEventListening() = launch {
        listEvents
            .filterIsInstance<AuthEvent>()
            .collect { event ->
                // A structured auth error takes precedence over the plain description
                fun setError(
                    request: PasswordResetState.ChangeRequest,
                    error: DataResult.Error,
                ): PasswordResetState.ChangeRequest =
                    if (error.errorBody is AuthError) {
                        request.copy(authError = error.errorBody as AuthError)
                    } else {
                        request.copy(error.description)
                    }

                when (event) {
                    is AuthEvent.ChangePassEvent -> {
                        // With `save` false the event is only a field edit, so the state is
                        // updated locally and nothing is sent.
                        if (event.save) {
                            state.changeValue {
                                // Wraps the current state so that the error branch below can get
                                // the `ChangeRequest` back through `old`.
                                PasswordResetState.Loading(this)
                            }

                            val authEvent =
                                AuthenticationEvent.ChangePassword(event.newPass, event.oldPass)
                                    .also { appEvents.tryEmit(it) }

                            when (val result = authEvent.result.await()) {
                                is DataResult.Error -> state.changeValue {
                                    // If the change form is still shown, directly or under
                                    // `Loading`, the error is attached to it and the typed values
                                    // are kept. Otherwise, a `Loading` gets the description and
                                    // any other state is left alone.
                                    when (this) {
                                        is PasswordResetState.ChangeRequest -> setError(this, result)
                                        is PasswordResetState.Loading ->
                                            (this.old as? PasswordResetState.ChangeRequest)
                                                ?.let { setError(it, result) }
                                                ?: this.setError(result.description)
                                        else -> this
                                    }
                                }
                                is DataResult.Success -> state.changeValue {
                                    // A fresh `ChangeRequest` with `isFinished = true`, so the
                                    // typed passwords are not kept.
                                    PasswordResetState.ChangeRequest(isFinished = true)
                                }
                                else -> Unit
                            }
                        } else {
                            // Stores the typed old and new passwords and passes null for the other
                            // two positional parameters. Any state other than `ChangeRequest` is
                            // returned unchanged.
                            state.changeValue {
                                (this as? PasswordResetState.ChangeRequest)
                                    ?.copy(null, event.oldPass, event.newPass, null)
                                    ?: this
                            }
                        }
                    }
                    is AuthEvent.PrimaryButtonClick -> {
                        // The click's meaning depends on the state at this moment. `Loading` and
                        // the other unlisted states ignore the click.
                        when (state.value) {
                            is PasswordResetState.ConfirmRequest -> {
                                state.changeValue {
                                    PasswordResetState.Loading(this)
                                }

                                // A `ConfirmRequest` state is only set by `initInputListening`
                                // when `input` is a `ConfirmRequest`, which is what this cast
                                // relies on.
                                val i = input as PasswordResetData.ConfirmRequest

                                // A click with no input still sends a request, with an empty
                                // password.
                                val password = event.input ?: ""
                                val authEvent = AuthenticationEvent.ConfirmPasswordReset(
                                    uid = i.uid,
                                    token = i.token,
                                    password = password
                                ).also { appEvents.tryEmit(it) }

                                // On failure the entered password is put back into the form along
                                // with the error, so the user can edit it rather than retype it.
                                when (val result = authEvent.result.await()) {
                                    is DataResult.Error -> state.changeValue {
                                        (this.setError(result.description) as PasswordResetState.ConfirmRequest)
                                            .copy(password = authEvent.password)
                                    }
                                    is DataResult.Success -> state.changeValue {
                                        PasswordResetState.Finished
                                    }
                                    else -> Unit
                                }
                            }
                            is PasswordResetState.Finished -> {
                                // From `Finished`, the button leaves the flow by navigating to the
                                // login form.
                                appEvents.tryEmit(
                                    AppEvent.Navigate(
                                        Navigation.Direction(
                                            LoginFormScreen(),
                                            inclusive = true,
                                        )
                                    )
                                )
                            }
                            is PasswordResetState.RequestInvalid -> {
                                // An invalid or expired link offers a new request form instead.
                                state.changeValue {
                                    PasswordResetState.RequestNew()
                                }
                            }
                            is PasswordResetState.RequestNew -> {
                                state.changeValue {
                                    // Keeps the typed email inside the loading state so the field
                                    // does not empty while the request runs.
                                    PasswordResetState.Loading(
                                        (this as PasswordResetState.RequestNew).copy(email = event.input)
                                    )
                                }

                                val input = event.input
                                // Checks the address locally first. For example, "abc" fails the
                                // pattern, so the invalid-email message is set and no
                                // `ResetPassword` event is emitted.
                                if (!input.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                                    val authEvent = AuthenticationEvent
                                        .ResetPassword(input)
                                        .also { appEvents.tryEmit(it) }

                                    when (val result = authEvent.result.await()) {
                                        is DataResult.Error -> state.changeValue {
                                            (this.setError(
                                                result.description
                                                    ?: resourceHelper.getString(R.string.forgot_password_text_field_invalid_email_error)
                                            ) as PasswordResetState.RequestNew).copy(email = input)
                                        }
                                        is DataResult.Success -> state.changeValue {
                                            // Success moves to `RequestSent`, and the entered
                                            // email is not carried into that state.
                                            PasswordResetState.RequestSent
                                        }
                                        else -> Unit
                                    }
                                } else {
                                    state.changeValue {
                                        (this.setError(
                                            resourceHelper.getString(R.string.forgot_password_text_field_invalid_email_error)
                                        ) as PasswordResetState.RequestNew).copy(email = input)
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
    }

    private fun initAnalytics() = launch {
        // Maps each state to a screen-name resource. `Loading` maps to null and is skipped, and
        // `distinctUntilChanged` then collapses repeats, so ChangeRequest → Loading →
        // ChangeRequest with an error is tracked as one password-change view.
        state
            .mapNotNull {
                when (it) {
                    is PasswordResetState.ConfirmRequest ->
                        R.string.analytics_screen_password_reset
                    PasswordResetState.Finished ->
                        R.string.analytics_screen_password_success
                    is PasswordResetState.Loading -> null
                    PasswordResetState.RequestInvalid ->
                        R.string.analytics_screen_password_failure
                    is PasswordResetState.RequestNew ->
                        R.string.analytics_screen_password_forgotten
                    PasswordResetState.RequestSent ->
                        R.string.analytics_screen_password_sent
                    is PasswordResetState.ChangeRequest ->
                        R.string.analytics_screen_password_change
                }
            }
            .distinctUntilChanged()
            .collect { screenNameResId ->
                analyticsHelper.track(
                    ScreenViewEvent(
                        screenName = resourceHelper.getString(screenNameResId),
                        navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
                    )
                )
            }
    }

    /**
     * Placed after the property initializers, which run first in declaration order, so `state` and
     * `outputFlow` exist before any of these coroutines reads them. Each call only launches a
     * coroutine in this scope, so the order of these calls does not fix the order in which the
     * coroutines start on `Dispatchers.Default`.
     */
    init {
        initRetry()
        initInputListening()
        initListEventListening()
        initAnalytics()
    }
}
