/*
 * Holds an account-details form for the user stored in the configuration repository. The init
 * block copies each stored user into both the saved UI state and a separate editable copy.
 * ValueChange events edit only the copy, and canSave and needPassword compare it with the saved
 * state. SaveChanges and the alert button hand work to other code by emitting an event on the
 * shared appEvents flow, then wait on that event's result. Save outcomes come back as field errors
 * in uiErrors and an alert, or null, in successFlow.
 */
package no.norsatix.tienda.feature.profile.account

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.mapper.toErrorMap
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.AuthInput.BirthDate
import no.norsatix.tienda.feature.authentication.model.AuthInput.Email
import no.norsatix.tienda.feature.authentication.model.AuthInput.FirstName
import no.norsatix.tienda.feature.authentication.model.AuthInput.LastName
import no.norsatix.tienda.feature.authentication.model.AuthInput.Password
import no.norsatix.tienda.feature.authentication.model.AuthInput.Phone
import no.norsatix.tienda.feature.authentication.model.AuthInput.PhoneExtra

class AccountViewModel(
    private val isPreview: Boolean,
    private val configurationRepository: ConfigurationRepository,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<StoredUser>() {

    /**
     * Editable copy of the user, and the only thing form edits change; it stays null until the
     * repository first yields a user, so earlier edits are dropped.
     */
    private val localState: MutableStateFlow<StoredUser?> = MutableStateFlow(null)
    /**
     * Dates travel as yyyy-MM-dd text read and written in UTC, so a day turned into millis and
     * back gives the same day, e.g. 0 ↔ "1970-01-01".
     */
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", resourceHelper.locale).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * True only once a user is loaded and the edited copy differs in any field from the saved one;
     * Eagerly with replay 1 means late collectors get the current answer at once.
     */
    val canSave: SharedFlow<Boolean> = localState.combine(uiState.map { it.data }) { localUser, user ->
        localUser != null && localUser != user
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * Compares only email, so it is also true when exactly one side is null.
     */
    val needPassword: SharedFlow<Boolean> = localState.combine(uiState.map { it.data }) { localUser, user ->
        localUser?.email != user?.email
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    private val _uiErrors = MutableStateFlow<Map<AuthInput, String>>(emptyMap())
    val uiErrors: StateFlow<Map<AuthInput, String>> = _uiErrors.asStateFlow()

    /**
     * The extra buffer slot lets one result be emitted without waiting for a collector.
     */
    private val _successFlow = MutableSharedFlow<AlertItem?>(extraBufferCapacity = 1)
    val successFlow: SharedFlow<AlertItem?> = _successFlow.asSharedFlow()

    /**
     * Blank or null text gives null; text that does not match the pattern makes parse throw
     * ParseException.
     */
    fun dateInMillis(date: String?): Long? = date
        ?.ifBlank { null }
        ?.let { dateFormatter.parse(it)?.time }

    fun dateSelected(millis: Long): String = dateFormatter.format(
        Calendar.getInstance()
            .apply { timeInMillis = millis }
            .time
    ).also {
        // Going through onEvent means a picked date also clears field errors, like typed input.
        onEvent(AccountEvent.ValueChange(BirthDate, it))
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is AccountEvent.ValueChange -> {
                // Any edit clears all field errors, not only the edited field's.
                _uiErrors.value = emptyMap()
                when (event.type) {
                    // The ?. means edits made while no user is loaded do nothing.
                    BirthDate -> localState.changeValue { it?.copy(birthDate = event.value) }
                    FirstName -> localState.changeValue { it?.copy(firstName = event.value) }
                    LastName -> localState.changeValue { it?.copy(lastName = event.value) }
                    Phone -> localState.changeValue { it?.copy(mobile = event.value) }
                    PhoneExtra -> localState.changeValue { it?.copy(mobileExtra = event.value) }
                    Email -> localState.changeValue { it?.copy(email = event.value) }
                    Password -> localState.changeValue { it?.copy(password = event.value) }
                    else -> Unit
                }
            }
            is AccountEvent.SaveChanges -> {
                val local = localState.value
                // Saving is skipped when nothing changed, matching canSave, so loading is never
                // shown for a no-op.
                if (local != null && local != state.value.data) {
                    showLoading()
                    viewModelScope.launch {
                        val event = AuthenticationEvent.UpdateUser(local)
                        appEvents.tryEmit(event)
                        // Another handler of appEvents completes this result; loading stays shown
                        // until it does.
                        val response = event.result.await()
                        val result = when (response) {
                            is UserResponse.Failure -> response.error?.toErrorMap()
                            else -> null
                        }
                        hideLoading()
                        // A success or a failure without an error body leaves an empty map, which
                        // clears old errors.
                        _uiErrors.value = result.orEmpty()
                        if (response is UserResponse.Success) {
                            _successFlow.emit(
                                AlertItem(
                                    description = resourceHelper.getString(R.string.account_contact_details_update_success),
                                    alertType = AlertType.Success()
                                )
                            )
                        } else {
                            // A null alert on any non-success lets collectors drop a previous
                            // success alert.
                            _successFlow.emit(null)
                        }
                    }
                }
            }
            is BlockEvent.AlertEvent.AlertButtonClicked -> {
                // Any alert button click asks for the email link to be resent.
                showLoading()
                viewModelScope.launch {
                    val event = CartEvent.ResendEmailLink
                    appEvents.tryEmit(event)
                    event.result.await() // wait until processing is completed
                    hideLoading()
                }
            }
        }
    }

    /**
     * Form events this view model handles besides the alert button event.
     */
    sealed interface AccountEvent : AssortmentEvent {
        object SaveChanges : AccountEvent
        data class ValueChange(val type: AuthInput, val value: String) : AccountEvent
    }

    init {
        viewModelScope.launch {
            // States with no user are skipped, except in preview, where a fixed sample user fills
            // in.
            configurationRepository.stateFlow.mapNotNull {
                it.user ?: when {
                    isPreview -> StoredUser(
                        id = "6",
                        firstName = "Mezga",
                        lastName = "Geza",
                        email = "email@address.com",
                        mobile = "06201969420",
                        mobileExtra = "",
                        birthDate = "",
                        false,
                        false,
                        "no",
                        false,
                        false,
                        null,
                        false
                    )
                    else -> null
                }
            }.collect {
                // Each repository update resets the editable copy to match the saved state, so
                // unsaved edits are lost and canSave goes back to false.
                localState.value = it
                state.value = UiModel.Success(it)
            }
        }
    }
}
