/*
 * Turns sign-up and password-reset state into screen models, and server error payloads into
 * per-field error messages. SignUpState.mapToUi builds one model for the current step from the
 * form values, the errorStates map and strings from ResourceHelper. PasswordResetState.mapToUi
 * wraps a model in UiModel for each reset state; Loading reuses the state it replaced. On the
 * error side, the toErrorList overloads turn raw JSON or the API error DTOs into AuthError.
 * AuthError.toErrorMap and AuthError.toErrorList then key those messages by AuthInput, either in
 * one flat map or grouped by sign-up page.
 */
package no.norsatix.tienda.data.mapper

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.error.error
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.AuthError
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.PasswordResetData
import no.norsatix.tienda.feature.authentication.model.PasswordResetState
import no.norsatix.tienda.feature.authentication.model.PasswordResetUiModel
import no.norsatix.tienda.feature.authentication.model.SignUpState
import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel
import no.norsatix.tienda.feature.authentication.model.cell.ChangePasswordModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpAddressModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpBirthModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpContactModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpNameModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpPasswordModel

/**
 * Returns null whenever the state carries an error, and otherwise one model for the current step.
 * Address results come in separately as a DataResult and are only read on the Address page.
 * contactEmail is used both in the no-results text and as a field of that page's model.
 */
internal fun SignUpState.mapToUi(
    resourceHelper: ResourceHelper,
    addresses: DataResult<List<AddressSearch>>,
    contactEmail: String,
): AuthenticationModel? {
    // A non-null error suppresses every page and information model, so the caller gets nothing to
    // draw for as long as the error is set.
    if (error != null) { return null }
    return when (val currentState = this.current) {
        is SignUpState.State.Information -> {
            // This nested when covers the four Information cases. Three of them are singletons
            // matched by equality; TooYoung is a class carrying an age, so it is matched with is.
            when (currentState) {
                // The single input here edits form.email but is typed as an Address input, and its
                // error is read from the AuthInput.Address key rather than Email.
                SignUpState.State.Information.InvalidAddress -> {
                    AuthInformationModel(
                        title = resourceHelper.getString(R.string.signup_step_lead_title),
                        type = currentState,
                        description = resourceHelper.getString(R.string.signup_step_lead_details),
                        imageResource = R.drawable.ic_delivery_van,
                        tiendaInput = TiendaInput(
                            text = this.form.email,
                            type = TiendaInputType.Address(),
                            title = resourceHelper.getString(R.string.signup_value_email),
                            inputHint = resourceHelper.getString(R.string.signup_step_field_lead_email_placeholder),
                            error = errorStates?.get(AuthInput.Address)
                        ),
                        primaryButton = resourceHelper.getString(R.string.signup_step_lead_notify_me_button_title),
                        secondaryButton = resourceHelper.getString(R.string.signup_step_lead_retry_button_title),
                    )
                }

                is SignUpState.State.Information.TooYoung -> {
                    // The title is formatted with the first name. The description receives 18
                    // twice: once as a plain number and once either as the plain number again or
                    // as resourceHelper.getOrdinal(18). For example, language "nb-NO" or "fi"
                    // passes 18, while any other language passes the getOrdinal result. The type
                    // is rebuilt from currentState.age rather than reused.
                    AuthInformationModel(
                        title = resourceHelper.getString(R.string.signup_step_ineligible_age_title_format, this.form.firstName),
                        description = resourceHelper.getString(
                            R.string.signup_step_ineligible_age_details_format,
                            18, // Minimum age for signing up
                            if (resourceHelper.language.let { it.startsWith("nb") || it.startsWith("fi") }) 18 else resourceHelper.getOrdinal(18)
                        ),
                        imageResource = R.drawable.ic_lady_with_keyboard,
                        primaryButton = resourceHelper.getString(R.string.signup_step_ineligible_age_action_button_title),
                        type = SignUpState.State.Information.TooYoung(currentState.age),
                    )
                }

                // isEmailVerified selects the title, description and button together. When it is
                // false the screen asks the user to confirm the email; when it is true it shows
                // signup completed. form.email is passed as the format argument to either
                // description.
                SignUpState.State.Information.Confirmation -> {
                    AuthInformationModel(
                        title = resourceHelper.getString(
                            if (!this.form.isEmailVerified) R.string.signup_step_confirm_email_title
                            else R.string.signup_step_signup_completed_title
                        ),
                        description = resourceHelper.getString(
                            if (!this.form.isEmailVerified) R.string.signup_step_confirm_email_subtitle_format
                            else R.string.signup_step_signup_completed_subtitle,
                            this.form.email
                        ),
                        imageResource = R.drawable.ic_signup_welcome,
                        secondaryButton = resourceHelper.getString(
                            if (!this.form.isEmailVerified) R.string.signup_step_confirm_email_action_button_title
                            else R.string.signup_step_signup_completed_action_button_title
                        ),
                        type = currentState,
                    )
                }

                // Only a primary button is offered; secondaryButton is set to null explicitly.
                SignUpState.State.Information.SubscribedAddress -> {
                    AuthInformationModel(
                        title = resourceHelper.getString(R.string.signup_step_lead_confirmation_title),
                        description = resourceHelper.getString(R.string.signup_step_lead_confirmation_recipes_available_details),
                        imageResource = R.drawable.ic_signup_address_subscribed,
                        primaryButton = resourceHelper.getString(R.string.signup_step_lead_confirmation_recipes_available_action_button_title),
                        secondaryButton = null,
                        type = currentState,
                    )
                }
            }
        }

        is SignUpState.State.Page -> when (currentState) {
            // Flattens the address DataResult into a result list and an optional error message.
            // Error yields an empty list plus its description, Success yields its data and no
            // error, and Loading yields an empty list and no error. The local error declared here
            // shadows the state's own error, so the error checked below is the address-lookup
            // failure.
            SignUpState.State.Page.Address -> {
                val (result, error) = when (addresses) {
                    is DataResult.Error -> emptyList<AddressSearch>() to addresses.description
                    is DataResult.Success -> addresses.data to null
                    // Loading shows no results and no error, so the no-result hint below can still
                    // appear if isSearching is false.
                    DataResult.Loading -> emptyList<AddressSearch>() to null
                }

                // Once form.isAddressSupported is true, the suggestion list is emptied even if the
                // search returned results.
                SignUpAddressModel(
                    index = this.current.index,
                    title = resourceHelper.getString(R.string.address_search_title),
                    description = resourceHelper.getString(R.string.address_search_input_field_hint),
                    addressFieldTitle = resourceHelper.getString(R.string.address_search_input_field_title),
                    addressFieldHint = resourceHelper.getString(R.string.address_search_input_field_placeholder),
                    address = this.form.address,
                    addressId = this.form.addressId,
                    isAddressSupported = this.form.isAddressSupported,
                    addresses = if (this.form.isAddressSupported) emptyList() else result,
                    doorInfo = this.form.doorInfo,
                    doorTitle = resourceHelper.getString(R.string.address_search_field_address_extra_title),
                    doorFieldHint = resourceHelper.getString(R.string.address_search_field_address_extra_placeholder),
                    emptyText = resourceHelper.getString(R.string.address_search_no_results_message, contactEmail),
                    contactEmail = contactEmail,
                    alertItem = when {
                        // The alert uses the first matching case, in this order. A field error
                        // from errorStates gives a Warning. Otherwise a failed address lookup
                        // gives a Critical alert. Otherwise an empty search result gives the
                        // no-result Warning. If none of these apply, there is no alert.
                        errorStates?.get(AuthInput.Address) != null ->
                            AlertItem(
                                title = "",
                                description = errorStates?.get(AuthInput.Address).orEmpty(),
                                alertType = AlertType.Warning()
                            )
                        // This is the description from a DataResult.Error, not SignUpState.error,
                        // which was already known to be null at the top.
                        error != null ->
                            AlertItem(
                                title = "",
                                description = error,
                                alertType = AlertType.Critical()
                            )
                        // The no-result hint needs all four conditions: no search is running, text
                        // has been typed, no address has been chosen (blank addressId) and the
                        // result list is empty. For example, the text "Storgata 1" with a blank
                        // addressId and Success(emptyList()) shows the hint. With addressId "123"
                        // set, it does not.
                        this.isSearching.not() &&
                                this.form.address.isNotBlank() &&
                                this.form.addressId.isBlank() && result.isEmpty() -> {
                            // The alert title is left empty; only the description carries text.
                            AlertItem(
                                title = "",
                                description = resourceHelper.getString(R.string.address_search_no_search_result_hint),
                                alertType = AlertType.Warning()
                            )
                        }
                        else -> null
                    }
                )
            }

            // The name page shows first and last name together, each with its own error looked up
            // by AuthInput.FirstName and AuthInput.LastName.
            SignUpState.State.Page.Name -> {
                SignUpNameModel(
                    index = this.current.index,
                    firstNameValue = this.form.firstName,
                    lastNameValue = this.form.lastName,
                    title = resourceHelper.getString(R.string.signup_step_name_title),
                    description = resourceHelper.getString(R.string.signup_step_name_subtitle),
                    firstNameHint = resourceHelper.getString(R.string.signup_step_field_first_name_placeholder),
                    firstNameTopHint = resourceHelper.getString(R.string.signup_step_field_first_name_title),
                    lastNameHint = resourceHelper.getString(R.string.signup_step_field_last_name_placeholder),
                    lastNameTopHint = resourceHelper.getString(R.string.signup_step_field_last_name_title),
                    firstNameError = errorStates?.get(AuthInput.FirstName),
                    lastNameError = errorStates?.get(AuthInput.LastName)
                )
            }

            // The terms text and the two link texts are passed as three separate strings, and the
            // model combines them. The only error shown comes from AuthInput.Password.
            SignUpState.State.Page.Password -> {
                SignUpPasswordModel(
                    index = this.current.index,
                    title = resourceHelper.getString(R.string.signup_step_password_title),
                    topHint = resourceHelper.getString(R.string.signup_step_field_password_title),
                    description = resourceHelper.getString(R.string.signup_step_field_password_helper),
                    textHint = resourceHelper.getString(R.string.signup_step_field_password_placeholder),
                    password = this.form.password,
                    error = errorStates?.get(AuthInput.Password),
                    termsAndConditionsString = resourceHelper.getString(R.string.signup_terms_and_condition),
                    termsString = resourceHelper.getString(R.string.signup_privacy_policy),
                    conditionsString = resourceHelper.getString(R.string.signup_terms_privacy_policy)
                )
            }

            // The contact page shows phone, email and the two subscription toggles. Only the Phone
            // and Email errors are read here, even though AuthError.toErrorList also files
            // PhoneExtra errors under the Contact page.
            SignUpState.State.Page.Contact -> {
                // The phone placeholder is chosen from the lowercased country: "DE" or "de" gives
                // the German text and "fi" the Finnish text. Every other country, including an
                // empty one, falls back to the Norwegian placeholder.
                SignUpContactModel(
                    index = this.current.index,
                    title = resourceHelper.getString(R.string.signup_step_contact_details_title),
                    phone = this.form.phone,
                    phoneError = errorStates?.get(AuthInput.Phone),
                    phoneTopHint = resourceHelper.getString(R.string.signup_step_field_phone_number_title),
                    phoneTextHint = resourceHelper.getString(
                        when (resourceHelper.country.lowercase()) {
                            "de" -> R.string.signup_step_field_phone_number_placeholder_de
                            "fi" -> R.string.signup_step_field_phone_number_placeholder_fi
                            else -> R.string.signup_step_field_phone_number_placeholder_no
                        }
                    ),
                    email = this.form.email,
                    emailError = errorStates?.get(AuthInput.Email),
                    emailTopHint = resourceHelper.getString(R.string.signup_step_field_email_title),
                    emailTextHint = resourceHelper.getString(R.string.signup_step_field_email_placeholder),
                    subscribeNewsText = resourceHelper.getString(R.string.signup_step_contact_details_newsletter_description),
                    subscribeNews = this.form.isSubscribedNews,
                    subscribeMarketingText = resourceHelper.getString(R.string.signup_step_contact_details_marketing_and_service_description),
                    subscribeMarketing = this.form.isSubscribedMarketing
                )
            }

            // The birth page passes form.birthDate through unchanged and reads its error from
            // AuthInput.BirthDate.
            SignUpState.State.Page.Birth -> {
                SignUpBirthModel(
                    title = resourceHelper.getString(R.string.signup_step_birthdate_title),
                    description = resourceHelper.getString(R.string.signup_step_birthdate_subtitle),
                    index = this.current.index,
                    birthDay = this.form.birthDate,
                    birthError = errorStates?.get(AuthInput.BirthDate),
                    topHint = resourceHelper.getString(R.string.signup_step_field_birthdate_title_android),
                    fieldHint = resourceHelper.getString(R.string.signup_step_field_birthdate_placeholder_android)
                )
            }
        }
    }
}

/**
 * Picks the screen for each reset state. type is only consulted for Finished, where it separates a
 * change of a known password from a reset by email. Loading recurses into the previous state, so a
 * screen keeps its content while a request runs.
 */
internal fun PasswordResetState.mapToUi(resourceHelper: ResourceHelper, type: PasswordResetData): UiModel<PasswordResetUiModel> {
    // A local builder shared by both outcomes of the ChangeRequest branch, so success and failure
    // render the same form. It casts this to ChangeRequest, and that branch is the only place it
    // is called.
    fun toModel(): PasswordResetUiModel {
        // The title is read once and reused for both the screen and the ChangePasswordModel.
        val title = resourceHelper.getString(R.string.change_password_screen_title)
        // Because the cast sits inside toModel, it only runs when the ChangeRequest branch calls
        // it.
        val request = this as PasswordResetState.ChangeRequest
        // listOfNotNull drops whichever alert is null. The list therefore always has two entries:
        // either the success alert or the disclaimer, followed by the form.
        return PasswordResetUiModel(
            title = title,
            items = listOfNotNull<GenericListItem>(
                if (request.isFinished) {
                    // A finished change shows a Success alert titled with the success text and an
                    // empty description.
                    AlertItem(
                        title = resourceHelper.getString(R.string.change_password_success),
                        description = "",
                        alertType = AlertType.Success()
                    )
                } else {
                    // This null is dropped by listOfNotNull, so an unfinished change adds no
                    // success alert.
                    null
                },
                // The disclaimer shows only while the change is not finished.
                if (!request.isFinished) AlertItem(
                    description = resourceHelper.getString(R.string.change_password_disclaimer),
                    alertType = AlertType.Information()
                ) else null,
                ChangePasswordModel(
                    oldPasswordValue = request.oldPassword.orEmpty(),
                    oldPasswordError = request.authError?.passwordError,
                    newPasswordValue = request.password.orEmpty(),
                    newPasswordError = request.authError?.newPasswordError,
                    actionButtonTitle = resourceHelper.getString(R.string.change_password_save_button),
                    oldPasswordPlaceholder = resourceHelper.getString(R.string.change_password_old_text_field_title),
                    newPasswordPlaceholder = resourceHelper.getString(R.string.reset_password_text_field_title),
                    newPasswordHint = resourceHelper.getString(R.string.reset_password_text_field_helper),
                    title = title
                )
            )
        )
    }

    // Every branch returns directly. There is no shared code after the when.
    when (this) {

        is PasswordResetState.Loading -> {
            // If old is set, its mapping is returned as-is, so the user keeps seeing the previous
            // screen, including any Failed result. Only a Loading with no previous state produces
            // UiModel.Loading. A chain of Loading states recurses until it reaches a non-Loading
            // state or a null old.
            return this.old?.mapToUi(resourceHelper, type) ?: UiModel.Loading()
        }

        is PasswordResetState.RequestNew -> {
            // The first step of resetting by email is an email input with the state's error
            // attached and clipDecoration set to true. The screen title is also announced for
            // accessibility.
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(R.string.forgot_password_navigation_title),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            title = resourceHelper.getString(R.string.forgot_password_title),
                            description = resourceHelper.getString(R.string.forgot_password_description),
                            primaryButton = resourceHelper.getString(R.string.forgot_password_reset_button),
                            tiendaInput = TiendaInput(
                                text = this.email,
                                title = resourceHelper.getString(R.string.forgot_password_text_field_title),
                                error = this.error,
                                type = TiendaInputType.Email()
                            ),
                            clipDecoration = true
                        )
                    )
                ),
                accessibilityAnnouncement = resourceHelper.getString(R.string.forgot_password_title)
            )
        }

        // An invalid request gets an image and an explanation. Its primary button reuses the
        // reset-button text from the request screen.
        PasswordResetState.RequestInvalid -> {
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(R.string.forgot_password_navigation_title),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            imageResource = R.drawable.ic_lady_with_keyboard,
                            title = resourceHelper.getString(R.string.reset_password_validate_failed_title),
                            description = resourceHelper.getString(R.string.reset_password_validate_failed_description),
                            primaryButton = resourceHelper.getString(R.string.forgot_password_reset_button)
                        )
                    )
                ),
                accessibilityAnnouncement = resourceHelper.getString(R.string.reset_password_validate_failed_title)
            )
        }

        // The confirmation that the email was sent has an image and text but no buttons and no
        // accessibility announcement.
        PasswordResetState.RequestSent -> {
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(R.string.forgot_password_navigation_title),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            imageResource = R.drawable.ic_lady_with_keyboard,
                            title = resourceHelper.getString(R.string.forgot_password_confirm_title),
                            description = resourceHelper.getString(R.string.forgot_password_confirm_description)
                        )
                    )
                )
            )
        }

        PasswordResetState.RequestSent -> {
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(R.string.forgot_password_navigation_title),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            imageResource = R.drawable.ic_lady_with_keyboard,
                            title = resourceHelper.getString(R.string.forgot_password_confirm_title),
                            description = resourceHelper.getString(R.string.forgot_password_confirm_description)
                        )
                    )
                )
            )
        }

        is PasswordResetState.ConfirmRequest -> {
            // Entering the new password uses a password input with a helper hint and
            // clipDecoration set to false. It has no title, description or image of its own.
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(R.string.reset_password_navigation_title),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            primaryButton = resourceHelper.getString(R.string.reset_password_button),
                            tiendaInput = TiendaInput(
                                text = this.password,
                                title = resourceHelper.getString(R.string.reset_password_text_field_title),
                                inputHint = resourceHelper.getString(R.string.reset_password_text_field_helper),
                                error = this.error,
                                type = TiendaInputType.Password()
                            ),
                            clipDecoration = false
                        )
                    )
                ),
                accessibilityAnnouncement = resourceHelper.getString(R.string.reset_password_navigation_title)
            )
        }

        // The same Finished state renders two ways depending on type, not on anything stored in
        // the state.
        PasswordResetState.Finished -> {

            // Only PasswordResetData.Change counts as changing a password; every other
            // PasswordResetData value gets the reset-by-email variant.
            val isChangePassword = type is PasswordResetData.Change

            // For example, with Change the screen shows the change-password title, the success
            // text, no image, an empty description and no button. With any other type it shows the
            // reset title, the confirm title and description, the image and a confirm button.
            return UiModel.Success(
                data = PasswordResetUiModel(
                    title = resourceHelper.getString(
                        if (isChangePassword) R.string.change_password_screen_title
                        else R.string.reset_password_navigation_title
                    ),
                    items = listOf(
                        AuthInformationModel(
                            type = this,
                            imageResource = if (isChangePassword) null else R.drawable.ic_person_pumpkin,
                            title = resourceHelper.getString(
                                if (isChangePassword) R.string.change_password_success
                                else R.string.reset_password_confirm_title
                            ),
                            description =  if (isChangePassword) "" else resourceHelper.getString(R.string.reset_password_confirm_description),
                            primaryButton = if (isChangePassword) null else resourceHelper.getString(R.string.reset_password_confirm_button),
                        )
                    )
                )
            )
        }

        is PasswordResetState.ChangeRequest -> {
            // A null or blank error counts as success. Otherwise Failed carries the message along
            // with the same model, so the form stays visible next to the error.
            return if (this.error.isNullOrBlank()) {
                UiModel.Success(toModel())
            } else {
                UiModel.Failed(this.error, data = toModel())
            }
        }
    }
}

// "errors" holds either a plain list of messages or an object with errors per field
internal fun JsonObject.toErrorList(): AuthError? = this["errors"]?.let { errors ->
    if (errors is JsonArray) {
        // When errors is an array of messages, every string is kept in allError and the per-field
        // slots keep their defaults. For example, ["Invalid credentials"] gives allError =
        // ["Invalid credentials"]. JSON nulls in the array are dropped by mapNotNull. If the
        // errors key is missing, the whole function returns null.
        AuthError(allError = errors.jsonArray.mapNotNull { it.jsonPrimitive.contentOrNull })
    } else {
        // Any errors value that is not an array is read as an object. kotlinx.serialization's
        // jsonObject throws IllegalArgumentException if the value is a primitive.
        val json = errors.jsonObject
        // The arguments are positional, so their order has to match the parameter order of
        // AuthError's constructor. The per-field keys use getErrorString, and "__all__" uses
        // getErrorListString so it stays a list. A key missing from the object leaves that slot
        // null.
        AuthError(
            getErrorString(json, "password"),
            getErrorString(json, "new_password"),
            getErrorString(json, "username"),
            getErrorString(json, "email"),
            getErrorString(json, "first_name"),
            getErrorString(json, "last_name"),
            getErrorString(json, "zip_code"),
            getErrorString(json, "mobile_number"),
            getErrorString(json, "mobile_number_extra"),
            getErrorString(json, "delivery_instructions"),
            getErrorString(json, "address"),
            getErrorString(json, "birth_date"),
            getErrorString(json, "referral"),
            getErrorListString(json, "__all__"),
        )
    }
}

/**
 * Returns null when the key is missing. When the key holds an array, it returns the string
 * contents of its primitives, skipping JSON nulls. Any value other than an array makes jsonArray
 * throw.
 */
private fun getErrorListString(json: JsonElement?, key: String): List<String>? {
    return json?.jsonObject?.get(key)?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull }
}

/**
 * A field's error may arrive either as one string or as an array of strings. An array is joined
 * with newlines, so ["Too short", "Too common"] becomes "Too short\nToo common". A single
 * primitive is returned as its content, and a JSON null or a missing key gives null.
 */
private fun getErrorString(json: JsonElement?, key: String): String? {
    return json?.jsonObject?.get(key)?.let {
        if (it is JsonArray) {
            it.mapNotNull { element -> element.jsonPrimitive.contentOrNull }.joinToString("\n")
        } else {
            it.jsonPrimitive.contentOrNull
        }
    }
}

/**
 * Flattens eight of AuthError's fields into one map keyed by input. Every field uses a distinct
 * key, so nothing is overwritten. Username, new password, zip code, delivery instructions,
 * referral and allError are not included, and an AuthError with none of the eight fields set gives
 * an empty map.
 */
internal fun AuthError.toErrorMap(): Map<AuthInput, String> {
    val error = mutableMapOf<AuthInput, String>()

    this.firstNameError?.also { error += it.toErrorState(AuthInput.FirstName) }
    this.lastNameError?.also { error += it.toErrorState(AuthInput.LastName) }
    this.mobileNumbError?.also { error += it.toErrorState(AuthInput.Phone) }
    this.mobileNumbExtraError?.also { error += it.toErrorState(AuthInput.PhoneExtra) }
    this.emailError?.also { error += it.toErrorState(AuthInput.Email) }
    this.addressError?.also { error += it.toErrorState(AuthInput.Address) }
    this.passwordError?.also { error += it.toErrorState(AuthInput.Password) }
    this.birthDateError?.also { error += it.toErrorState(AuthInput.BirthDate) }

    return error
}

/**
 * Builds the (input, message) pair that the map builders add with +=.
 */
private fun String.toErrorState(input: AuthInput) = input to this

/**
 * The receiver is nullable, so a null DTO still gives an AuthError, with the three fields set here
 * all null. The password and username message lists are joined with newlines into single strings.
 */
internal fun ErrorResponseDto?.toErrorList() = AuthError(
    passwordError = this?.passwordError?.joinToString("\n"),
    userNameError = this?.userNameError?.joinToString("\n"),
    allError = this?.errorList,
)

/**
 * The server's old_password field error fills passwordError, which the change-password form shows
 * as oldPasswordError. new_password fills newPasswordError.
 */
internal fun ErrorApiResponseDto?.toErrorList() = AuthError(
    passwordError = this?.fieldErrors?.get("old_password")?.message,
    newPasswordError = this?.fieldErrors?.get("new_password")?.message,
    allError = this?.errorList,
)

/**
 * Copies nine field errors, each passed through the imported error extension. allError is not set
 * here.
 */
internal fun AuthErrorResponseDto.toErrorList() = AuthError(
    passwordError = this.errors.passwordError.error,
    emailError = this.errors.emailError.error,
    firstNameError = this.errors.firstNameError.error,
    lastNameError = this.errors.lastNameError.error,
    mobileNumbError = this.errors.mobileNumbError.error,
    mobileNumbExtraError = this.errors.mobileNumbExtraError.error,
    addressError = this.errors.addressError.error,
    birthDateError = this.errors.birthDateError.error,
    referralError = this.errors.referralError.error,
)

/**
 * Groups errors by the sign-up page that owns the field, so a caller can look up the errors for
 * one page. A page is added only when at least one of its fields has an error. For example, errors
 * on firstName and email give {Name: {FirstName}, Contact: {Email}}, and an AuthError with no
 * field errors gives an empty map.
 */
internal fun AuthError.toErrorList(): Map<SignUpState.State.Page, Map<AuthInput, String>> = when {
    else -> {
        // Inside apply, this is the outer page map. The labels this@apply and this@toErrorList are
        // what separate it from the AuthError receiver.
        mutableMapOf<SignUpState.State.Page, Map<AuthInput, String>>().apply {
            // In each block, it is the page's field map while error is the message being added to
            // it.
            mutableMapOf<AuthInput, String>().also {
                this@toErrorList.firstNameError?.also { error -> it += error.toErrorState(AuthInput.FirstName) }
                this@toErrorList.lastNameError?.also { error -> it += error.toErrorState(AuthInput.LastName) }
            }.run {
                // Inside run, this is the field map just built. It is added under its page only if
                // it is non-empty.
                if (isNotEmpty()) this@apply += SignUpState.State.Page.Name to this
            }

            // The Contact page collects three fields: phone, the extra phone number and email.
            mutableMapOf<AuthInput, String>().also {
                this@toErrorList.mobileNumbError?.also { error -> it += error.toErrorState(AuthInput.Phone) }
                this@toErrorList.mobileNumbExtraError?.also { error -> it += error.toErrorState(AuthInput.PhoneExtra) }
                this@toErrorList.emailError?.also { error -> it += error.toErrorState(AuthInput.Email) }
            }.run {
                if (isNotEmpty()) this@apply += SignUpState.State.Page.Contact to this
            }

            // The Address page holds only the address error.
            mutableMapOf<AuthInput, String>().also {
                this@toErrorList.addressError?.also { error -> it += error.toErrorState(AuthInput.Address) }
            }.run {
                if (isNotEmpty()) this@apply += SignUpState.State.Page.Address to this
            }

            // The Password page holds only passwordError. newPasswordError is not placed on any
            // page.
            mutableMapOf<AuthInput, String>().also {
                this@toErrorList.passwordError?.also { error -> it += error.toErrorState(AuthInput.Password) }
            }.run {
                if (isNotEmpty()) this@apply += SignUpState.State.Page.Password to this
            }

            // Birth is the last page checked. Username, zip code, delivery instructions, referral
            // and allError never appear in this map.
            mutableMapOf<AuthInput, String>().also {
                this@toErrorList.birthDateError?.also { error -> it += error.toErrorState(AuthInput.BirthDate) }
            }.run {
                if (isNotEmpty()) this@apply += SignUpState.State.Page.Birth to this
            }
        }
    }
}
