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
    // returnEmail is the inverse of justValidate, so a validation-only call asks for no email.
    val userDto = UserDto(
        firstName = firstName,
        lastName = lastName,
        emailAddress = email,
        phoneNumber = mobileNumber,
        passWord = password,
        newsletter = subscribeToNewsletter,
        marketing = subscribeToMarketing,
        areaId = addressId,
        extraAddressInfo = addressExtra,
        dateInfo = birthDate,
        referralCode = referralCode,
        returnEmail = !justValidate
    )

    // Both branches resolve to a UserResponse, so network failures never escape as exceptions to
    // callers.
    return singUp(userDto).mapResultTo(
        onSuccess = { sessionResponseDto: SessionResponseDto ->
            val user = sessionResponseDto.user
            if (user != null) {
                // The returned login carries the password the caller supplied, not anything from
                // the response. Only the verification flag is read from the server's user.
                UserResponse.Success(
                    message = sessionResponseDto.message,
                    user = UserLogin(
                        email = email,
                        password = password,
                        isEmailVerified = user.isEmailVerified
                    )
                )
            } else {
                // A success body without a user is treated as a failed sign-up with a default
                // error.
                UserResponse.Failure(result = AuthError())
            }
        },
        onFailure = { networkError ->
            UserResponse.Failure(
                result = when (val errorResponse = networkError.errorResponse) {
                    is NetworkErrorResponse.ApiError<*> -> {
                        (errorResponse.body as AuthErrorResponseDto?)?.toErrorList()
                    }
                    else -> null
                } ?: AuthError()
            )
        }
    )
}

suspend fun UserApi.subscribeForAddress(
    email: String,
    addressId: String
): DataResult<Unit> {
    val notifyMeDto = NotifyMeDto(
        email = email,
        areaId = addressId
    )
    // On an API error the first entry of the error list becomes the message (null if the list is
    // empty or absent). The raw body is kept as errorBody. Any other failure yields an error with
    // no message.
    return subscribeForAddress(notifyMeDto).mapResultTo(
        onSuccess = { DataResult.Success(it) },
        onFailure = { networkError ->
            when (val errorResponse = networkError.errorResponse) {
                is NetworkErrorResponse.ApiError<*> -> {
                    (errorResponse.body as ErrorApiResponseDto?)?.errorList?.firstOrNull().run {
                        DataResult.Error(
                            exception = SignUpException(body = ErrorResponseDto()),
                            message = this,
                            errorBody = errorResponse.body
                        )
                    }
                }
                else -> {
                    DataResult.Error(
                        exception = SignUpException(body = ErrorResponseDto())
                    )
                }
            }
        }
    )
}
