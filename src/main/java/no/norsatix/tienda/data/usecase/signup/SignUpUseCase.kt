/*
 * Drives a multi-page sign-up form whose whole state lives in one state flow. Input changes update
 * the form, and moving forward checks the birth date locally before calling the sign-up endpoint.
 * The response then picks the next page, an information screen or field errors. Typed address text
 * is passed to a search repository, and a picked address must pass a delivery check before the
 * form keeps it. The screen model comes from combining search results with the form state.
 * registerUseCase must run in a live coroutine, because it starts the collectors that forward
 * address queries and report screen views.
 */
package no.norsatix.tienda.data.usecase.signup

import kotlin.Unit
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.user.NotifyMeDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserResponse
import no.norsatix.tienda.data.mapper.toErrorList
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.user.UserLogin
import no.norsatix.tienda.data.repository.user.SignUpException
import no.norsatix.tienda.feature.authentication.model.AuthError
import kotlinx.coroutines.flow.MutableSharedFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.analytics.events.SignUpEvent
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapToUi
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.configuration.locale.getCurrentLocale
import no.norsatix.tienda.data.repository.user.DeliveryAddressSearchRepository
import no.norsatix.tienda.data.repository.user.exception.AddressNotValidException
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.SignUpForm
import no.norsatix.tienda.feature.authentication.model.SignUpState
import no.norsatix.tienda.feature.authentication.model.SignUpUiModel
import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel
import no.norsatix.tienda.feature.authentication.model.cell.AuthButtonModel
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpAddressModel
import timber.log.Timber

/**
 * Builds the user payload and maps the network result into a UserResponse. The payload's create
 * flag is the inverse of justValidate, and the use case passes its lead flag there. On a failure,
 * an API error body of the auth error type is converted by toErrorList. Any other failure, or a
 * body that is null, falls back to an empty AuthError.
 */
suspend fun UserApi.signUp(
    email: String,
    password: String,
    firstName: String,
    lastName: String,
    mobileNumber: String,
    addressId: String,
    addressExtra: String?,
    birthDate: String?,
    subscribeToNewsletter: Boolean,
    justValidate: Boolean,
    subscribeToMarketing: Boolean,
    referralCode: String?
): UserResponse {
    val userDto = UserDto(
        firstName = firstName,
        lastName = lastName,
        email = email,
        mobileNumber = mobileNumber,
        password = password,
        subscribeToNewsletter = subscribeToNewsletter,
        subscribeToMarketingAndService = subscribeToMarketing,
        addressId = addressId,
        addressExtra = addressExtra,
        birthDate = birthDate,
        referralCode = referralCode,
        create = !justValidate
    )

    return singUp(userDto).mapResultTo(
        onSuccess = { sessionResponseDto: SessionResponseDto ->
            val user = sessionResponseDto.user
            if (user != null) {
                // The credentials that were sent are kept in the success result so the caller can
                // use them for login, while isEmailVerified comes from the returned user.
                UserResponse.Success(
                    message = sessionResponseDto.message,
                    login = UserLogin(
                        email = email,
                        password = password,
                        isEmailVerified = user.isEmailVerified
                    )
                )
            } else {
                // A successful call whose body has no user still counts as a failure, with a
                // default AuthError.
                UserResponse.Failure(error = AuthError())
            }
        },
        onFailure = { networkError ->
            UserResponse.Failure(
                error = when (val errorResponse = networkError.errorResponse) {
                    is NetworkErrorResponse.ApiError<*> -> {
                        (errorResponse.body as AuthErrorResponseDto?)?.toErrorList()
                    }
                    else -> null
                } ?: AuthError()
            )
        }
    )
}

/**
 * Asks to notify the email about the given address. Every failure carries a SignUpException
 * wrapping an empty ErrorResponseDto. For an API error, the first entry of the body's error list
 * becomes the description and the raw body is attached. When that list is missing or empty, the
 * description is null.
 */
suspend fun UserApi.subscribeForAddress(
    email: String,
    addressId: String
): DataResult<Unit> {
    val notifyMeDto = NotifyMeDto(
        email = email,
        addressId = addressId
    )
    return subscribeForAddress(notifyMeDto).mapResultTo(
        onSuccess = { DataResult.Success(it) },
        onFailure = { networkError ->
            when (val errorResponse = networkError.errorResponse) {
                is NetworkErrorResponse.ApiError<*> -> {
                    (errorResponse.body as ErrorApiResponseDto?)?.errorList?.firstOrNull().run {
                        // Inside run, this is the first error entry, which may be null.
                        DataResult.Error(
                            exception = SignUpException(error = ErrorResponseDto()),
                            description = this,
                            errorBody = errorResponse.body
                        )
                    }
                }
                else -> {
                    DataResult.Error(
                        exception = SignUpException(error = ErrorResponseDto())
                    )
                }
            }
        }
    )
}

/**
 * Holds the sign-up flow's state and actions. formState can be injected, and by default it starts
 * on the Address page with an empty form. dateFormat reads an eight-digit birth date as day, month
 * and year, and it is not lenient, so an impossible day such as the 31st of February fails to
 * parse instead of rolling into March. apiDateFormat writes the year-month-day text sent to the
 * server. Both formats use the current locale of the resource helper's context.
 */
class SignUpUseCase(
    val formState: MutableStateFlow<SignUpState> = MutableStateFlow(
        SignUpState(SignUpState.State.Page.Address, SignUpForm()),
    ),
    val addressSearchRepository: DeliveryAddressSearchRepository,
    private val contactEmail: String,
    private val userApi: UserApi,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper,
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("ddMMyyyy", getCurrentLocale(resourceHelper.context)).apply { isLenient = false },
    private val apiDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", getCurrentLocale(resourceHelper.context)),
    val analyticsHelper: AnalyticsHelper,
) : BaseUseCase<SignUpUiModel> {

    // Seeds name, email and referral code into the form without touching the page, loading or
    // error fields; all other form fields keep their values.
    fun addPrefill(firstName: String, email: String, signupCode: String?) {
        updateFormData {
            copy(
                firstName = firstName,
                email = email,
                referralCode = signupCode,
            )
        }
    }

    // On the Address page, Next appears only once the chosen address is marked supported; on other
    // pages it follows hasNext. Previous appears for screen indexes from 1 to the last page index,
    // so the first page never has it. The method returns null when neither button applies, and
    // outputFlow then adds no button row.
    fun getNavigationButtonsModel(screen: AuthenticationModel): AuthButtonModel? {
        val formState = formState.value

        val showNext =
            if (formState.current == SignUpState.State.Page.Address) formState.form.isAddressSupported
            else formState.hasNext()
        val showPrevious = screen.index > 0 && screen.index <= SignUpState.State.Page.entries.lastIndex

        if (showNext || showPrevious) {
            return AuthButtonModel(
                previousTitle = if (showPrevious) resourceHelper.getString(R.string.sign_up_step_previous_button_title) else null,
                nextTitle = if (showNext) resourceHelper.getString(R.string.next) else null,
            )
        } else {
            return null
        }
    }

    // Moves the index by one and clamps it. A result past the last page becomes lastIndex, and any
    // result below 1 becomes firstIndex. For example, going back from index 0 gives -1, which
    // becomes firstIndex, and going forward from the last page stays on it.
    private fun getNextPage(isNext: Boolean, current: Int): Int {
        var newState = if (isNext) current.inc() else current.dec()
        // Handle any boundaries if next has not been properly handled
        newState = if (newState > SignUpState.State.Page.lastIndex) {
            SignUpState.State.Page.lastIndex
        } else if (newState < 1) {
            SignUpState.State.Page.firstIndex
        } else {
            newState
        }
        return newState
    }

    // Clears field and general errors whenever it sets the flag, so a new attempt does not show an
    // old error while loading; with false it ends loading and clears errors.
    private fun showLoading(isLoading: Boolean = true) {
        formState.changeValue { copy(isLoading = isLoading, errorStates = null, error = null) }
    }

    // This validates the current page, then either sends the whole form to the server or stops on
    // a local error. Loading is switched on first and cleared on every path.
    private suspend fun signUp(page: SignUpForm, currentFormState: SignUpState.State.Page, newState: Int) {
        showLoading()
        // The date is parsed on every page, not only the birth page, so a date entered earlier is
        // still sent later. Text that is not exactly eight characters, or that the strict format
        // rejects, becomes null.
        val birthDate =
            if (page.birthDate != null && page.birthDate.length == 8) {
                try {
                    dateFormat.parse(page.birthDate)
                } catch (_: Exception) {
                    null
                }
            } else {
                null
            }
        // If the form is on the birthDate - make sure we've got a valid age
        if (currentFormState == SignUpState.State.Page.Birth) {
            // Show error on invalid date
            if (birthDate == null) {
                showFieldError()
                return
            }
            // Check if the birth date is in the correct range
            Calendar.getInstance().let { today ->
                val birthDateCalendar = Calendar.getInstance().apply { time = birthDate }
                // Age is the difference between calendar years, less one if this year's birthday
                // has not been reached yet.
                val hadBirthday = today.get(Calendar.MONTH) > birthDateCalendar.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == birthDateCalendar.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) >= birthDateCalendar.get(Calendar.DAY_OF_MONTH))
                // Example: someone born on the 11th of March and checked on the 10th of March
                // eighteen years later gives a year difference of 18. The birthday has not been
                // reached yet, so the age is 17.
                val age = today.get(Calendar.YEAR) - birthDateCalendar.get(Calendar.YEAR) - (if (hadBirthday) 0 else 1)
                // A negative age, which comes from a future date, and any age above 120 are both
                // shown as an invalid birth date.
                if (age < 0 || age > 120) {
                    showFieldError()
                    return
                }
                // An underage user is sent to an information screen carrying the age, and no
                // request goes to the server.
                if (age < 18) {
                    formState.changeValue {
                        copy(
                            current = SignUpState.State.Information.TooYoung(age = age),
                            isLoading = false,
                            error = null,
                        )
                    }
                    return
                }
            }
        }
        val birthDateText =
            if (birthDate != null) apiDateFormat.format(birthDate)
            else null
        // An empty door field is sent as null rather than as an empty string.
        val doorCode = if (page.doorInfo.length > 0) page.doorInfo else null
        // Without a password and not heading to the password page the user is only registered as a lead
        val isLead =
            page.password.isEmpty() && SignUpState.State.Page.entries[newState] != SignUpState.State.Page.Password
        // The server is called on every forward move from a page, not only the last. isLead is
        // passed as justValidate, so a lead request goes out with create set to false.
        val response = userApi.signUp(page.email, page.password, page.firstName,
            page.lastName, page.phone, page.addressId, doorCode, birthDateText, page.isSubscribedNews,
            isLead, page.isSubscribedMarketing, page.referralCode,
        )
        // Any success moves the user to the Confirmation screen, copies the verified flag into the
        // form, emits a SignUp event on the app events flow and tracks a sign-up. tryEmit does not
        // suspend, so delivery depends on how that shared flow is buffered.
        if (response is UserResponse.Success) {
            formState.changeValue {
                copy(
                    current = SignUpState.State.Information.Confirmation,
                    isLoading = false,
                    errorStates = null,
                    error = null,
                    form = form.copy(isEmailVerified = response.login.isEmailVerified),
                )
            }
            appEvents.tryEmit(AuthenticationEvent.SignUp(response))

            analyticsHelper.track(SignUpEvent())
        } else if (response is UserResponse.Failure) {
            // The error map is keyed by page, and each value is the field-error map for that page,
            // in the same shape as errorStates.
            val errorMap = response.error.toErrorList()
            val formState = formState.value
            val currentFieldsErrors = errorMap[currentFormState]
            // If the current page has no errors, the user moves on to the page at newState. A
            // failed call that only lists fields of later pages therefore works as a step forward.
            // Otherwise the user stays on the page and sees its field errors. The generic message
            // is set only when the map has no entries at all.
            val newFormState = formState.copy(
                current = if (errorMap[currentFormState] == null) SignUpState.State.Page.entries[newState] else currentFormState,
                isLoading = false,
                errorStates = currentFieldsErrors,
                error = if (errorMap.isEmpty()) resourceHelper.getString(R.string.data_status_generic_fail) else null,
            )
            // A referral error takes priority. The referral code is dropped and errors are cleared
            // without applying the computed state, so the page stays the same and the next attempt
            // goes out without a code.
            if(!response.error.referralError.isNullOrBlank()) {
                this@SignUpUseCase.formState.changeValue {
                    copy(
                        form = form.copy(referralCode = null),
                        isLoading = false,
                        errorStates = null,
                        error = null,
                    )
                }
                return
            }
            // We've got some errors from the server update state
            if (formState != newFormState) {
                this.formState.value = newFormState
            } else {
                retry()
            }
        }
    }

    // Puts the invalid-date message on the birth date field and ends loading. Any general error
    // was already cleared by showLoading at the start of signUp.
    private fun showFieldError() {
        formState.changeValue {
            val message = resourceHelper.getString(R.string.signup_step_field_birthdate_invalid_input_message)
            copy(isLoading = false, errorStates = mapOf(Pair(AuthInput.BirthDate, message)))
        }
    }

    // Sends the current address text to the search repository only while no address id is set, so
    // a picked address is not searched again until its id is blanked. The id is read from the
    // latest state, not from the emitted value. The mapped flow is not deduplicated, so any state
    // change resends the text.
    private fun subscribeAddressQueryChange(scope: CoroutineScope): Job =
        scope.launch {
            formState.map { it.form.address }.collect {
                // Only search when address is a query not a fixed address
                if (formState.value.form.addressId.isBlank()) {
                    addressSearchRepository.searchQueryChanged(it)
                }
            }
        }

    // Turns each state into an analytics screen name. distinctUntilChanged sends one screen view
    // per change of screen, not one per state update. TooYoung is matched by type because it
    // carries an age.
    private fun subscribeAnalyticsEvents(scope: CoroutineScope): Job =
        scope.launch {
            formState
                .mapNotNull {
                    when (it.current) {
                        SignUpState.State.Page.Address -> "address"
                        SignUpState.State.Page.Contact -> "contact_info"
                        SignUpState.State.Page.Name -> "name"
                        SignUpState.State.Page.Birth -> "birth_date"
                        SignUpState.State.Page.Password -> "password"
                        SignUpState.State.Information.InvalidAddress -> "not_eligible_for_delivery"
                        is SignUpState.State.Information.TooYoung -> "too_young_customer"
                        SignUpState.State.Information.SubscribedAddress -> "lead_confirmed"
                        SignUpState.State.Information.Confirmation -> "confirm_email"
                    }
                }
                .distinctUntilChanged()
                .collect {
                    analyticsHelper.track(
                        ScreenViewEvent(
                            activeTab = "sign_up",
                            screenName = it,
                            navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
                        ),
                    )
                }
        }

    // Each search result first ends the searching flag and is then combined with the latest form
    // state into a screen model by mapToUi. A null model becomes an error result when the form
    // holds an error and is dropped otherwise. A loading form yields Loading, and any other state
    // yields Success with the page's cells. Upstream errors are logged and end the flow without
    // emitting. Loading is emitted first, and repeated equal results are dropped. The getter
    // builds a new flow on every read.
    override val outputFlow: Flow<DataResult<SignUpUiModel>>
        get() = addressSearchRepository.getOutputFlow()
            .onEach { formState.changeValue { copy(isSearching = false) } }
            .combine(formState) { result, formState -> formState.mapToUi(resourceHelper, result, contactEmail) }
            .mapNotNull {
                // The decision reads formState.value again rather than the combined value, so it
                // sees the newest loading and error flags.
                val formState = formState.value
                when {
                    it == null -> {
                        if (formState.error != null) DataResult.Error(description = formState.error)
                        else null
                    }

                    formState.isLoading -> DataResult.Loading
                    else -> {
                        val alertItem =
                            if (it is SignUpAddressModel) it.alertItem
                            else null
                        val cellsModels = ArrayList<GenericListItem>()
                        // Address screens list the found addresses before the buttons, while
                        // information screens get no cells at all.
                        if (it is SignUpAddressModel) {
                            cellsModels.addAll(it.addresses)
                            getNavigationButtonsModel(it)?.let {
                                cellsModels.add(it)
                            }
                        } else if (it !is AuthInformationModel) {
                            getNavigationButtonsModel(it)?.let {
                                cellsModels.add(it)
                            }
                        }
                        // Shows the position one-based against the full page count, so a screen
                        // with index 2 out of five pages becomes step 3 of 5.
                        val index = it.index.inc()
                        val lastIndex = SignUpState.State.Page.entries.size
                        DataResult.Success(SignUpUiModel(index, lastIndex, alertItem, it, cellsModels))
                    }
                }
            }
            .catch { Timber.e(it) }
            .onStart { emit(DataResult.Loading) }
            .distinctUntilChanged()

    // Applies the transform to the form alone, leaving the page, loading and error fields
    // unchanged.
    private fun updateFormData(update: SignUpForm.() -> SignUpForm) {
        formState.changeValue { copy(form = update(form)) }
    }

    // Stores the changed field and then, when isDone is set, turns on loading and moves forward
    // through nextPage. Address input never moves forward here. The two subscription inputs are
    // cast to Boolean, so any other type throws. Inputs not listed change nothing but can still
    // trigger nextPage when isDone is set.
    suspend fun inputChange(type: AuthInput, input: Any, isDone: Boolean) {
        // Handle if we should proceed to the next page
        var proceed = true
        when (type) {
            AuthInput.FirstName -> updateFormData { copy(firstName = input.toString()) }
            AuthInput.LastName -> updateFormData { copy(lastName = input.toString()) }
            AuthInput.Phone -> updateFormData { copy(phone = input.toString()) }
            AuthInput.Email -> updateFormData { copy(email = input.toString()) }
            AuthInput.AddressDoor -> updateFormData { copy(doorInfo = input.toString()) }
            AuthInput.Password -> updateFormData { copy(password = input.toString()) }
            AuthInput.BirthDate -> updateFormData { copy(birthDate = input.toString()) }
            AuthInput.SubscribeNews -> updateFormData { copy(isSubscribedNews = input as Boolean) }
            AuthInput.SubscribeMarketing -> updateFormData { copy(isSubscribedMarketing = input as Boolean) }
            AuthInput.Address -> {
                // A picked search result is validated at once. Plain text instead updates the
                // query and sets isSearching, and new results then arrive through outputFlow.
                if (input is AddressSearch) {
                    showLoading()
                    addressSelected(input)
                    proceed = false
                } else {
                    formState.changeValue {
                        val text = input.toString()
                        copy(
                            form = if (text.isBlank()) {
                                // Blank text and changed text both go through clearAddress with
                                // the new text. Only text equal to the chosen address's title
                                // keeps the form as it is.
                                form.clearAddress(text)
                            } else if (form.addressTitle == text) {
                                form
                            } else {
                                // Force change the address if the input if not blank.
                                form.clearAddress(text)
                            },
                            isSearching = true,
                            errorStates = null,
                            error = null,
                        )
                    }
                    proceed = false
                }
            }
            else -> {}
        }
        if (isDone && proceed) {
            showLoading()
            nextPage()
        }
    }

    // Copies the picked address into a snapshot of the form and validates it. Only a returned form
    // is saved here; the other outcomes update state inside validateAddress. Because the snapshot
    // is taken before the network call, saving it replaces the form as it was when the address was
    // picked.
    private suspend fun addressSelected(address: AddressSearch) {
        val formData = formState.value.form.copy(
            address = address.title,
            isAddressValid = address.isAddressValid,
            addressId = address.id,
            addressTitle = address.title,
            isAddressSupported = address.isSupported,
            isAddressGeo = address.isGeo,
        )
        val validatedForm = validateAddress(formData, address)
        if (validatedForm != null)
            formState.changeValue { copy(form = validatedForm, isLoading = false, errorStates = null, error = null) }
    }

    // Information screens are not pages, so on them this does nothing. The target index is worked
    // out first and passed to signUp, which moves there only when the server reports no errors for
    // the current page.
    suspend fun nextPage() {
        val current = formState.value.current
        // Only sign up if we're on a page that's actually can be validated
        if (current is SignUpState.State.Page) {
            signUp(formState.value.form, current, getNextPage(true, current.index))
        }
    }

    // Steps back one page with no validation and no server call. On an information screen, that
    // screen's index decides which page is shown.
    fun previousPage() {
        formState.changeValue {
            copy(
                current = SignUpState.State.Page.entries[getNextPage(false, current.index)],
                isLoading = false,
            )
        }
    }

    // coroutineScope waits for both launched collectors. They collect a state flow, which never
    // completes, so this call suspends until the caller's coroutine is cancelled.
    override suspend fun registerUseCase() {
        coroutineScope {
            subscribeAnalyticsEvents(this)
            subscribeAddressQueryChange(this)
        }
    }

    // Clears errors only; nothing is sent to the server again.
    override suspend fun retry() {
        formState.changeValue { copy(errorStates = null, error = null) }
    }

    // Subscribes the email for the address id stored in the form. On an error, the description
    // shown is the server's first error entry, which may be null. On success, the
    // SubscribedAddress screen follows.
    suspend fun subscribeAddress(email: String) {
        val addressId = formState.value.form.addressId
        val response = userApi.subscribeForAddress(email, addressId)
        if (response is DataResult.Error) {
            formState.changeValue { copy(isLoading = false, error = response.description) }
        } else if (response is DataResult.Success) {
            formState.changeValue {
                copy(
                    current = SignUpState.State.Information.SubscribedAddress,
                    isLoading = false,
                    errorStates = null,
                    error = null,
                )
            }
        }
    }

    // Returns to the Address page with the address cleared and leaves the loading and error fields
    // as they are.
    fun tryNewAddress() {
        formState.changeValue {
            copy(
                current = SignUpState.State.Page.Address,
                form = form.clearAddress(),
            )
        }
    }

    // Returns a form only when the address ends up supported, and every other path returns null.
    // On a not-valid error, the address text becomes the street and number plus a trailing space,
    // and the exception message goes on the address field. Any other error shows its own message,
    // or the generic one if it has none.
    private suspend fun validateAddress(page: SignUpForm, address: AddressSearch): SignUpForm? {
        // If we already have a valid address, just return it
        if (!page.isAddressSupported) {
            val response = addressSearchRepository.validateAddress(page.addressId)
            if (response is DataResult.Error) {
                formState.changeValue {
                    if (response.exception is AddressNotValidException) {
                        val newForm = form.copy(
                            address = address.streetAndNumber + " ",
                        )
                        val message = response.exception.message
                        copy(
                            form = newForm,
                            isLoading = false,
                            errorStates = mapOf(Pair(AuthInput.Address, message)),
                        )
                    } else {
                        val field = AuthInput.Address
                        val message = response.exception?.message
                            ?: resourceHelper.getString(R.string.data_status_generic_fail)
                        copy(
                            isLoading = false,
                            errorStates = mapOf(Pair(field, message)),
                        )
                    }
                }
            } else if (response is DataResult.Success) {
                val result = response.data
                // Add the address only when it's eligible
                return if (!result.isAvailable) {
                    // The form saved here is built from page, which already holds the picked
                    // address, so the state keeps the title and the server's id even though null
                    // is returned.
                    formState.changeValue {
                        copy(
                            current = SignUpState.State.Information.InvalidAddress,
                            form = page.copy(
                                address = page.addressTitle,
                                addressId = result.id,
                                isAddressSupported = false,
                            ),
                            isLoading = false,
                        )
                    }
                    null
                } else {
                    // Uses the id returned by the server rather than the picked one and marks the
                    // address as supported, which lets Next appear on the Address page.
                    page.copy(
                        address = page.addressTitle,
                        addressId = result.id,
                        isAddressSupported = true,
                    )
                }
            } else if (response is DataResult.Loading) {
                return null
            }
        } else {
            return page
        }
        return null
    }

}
