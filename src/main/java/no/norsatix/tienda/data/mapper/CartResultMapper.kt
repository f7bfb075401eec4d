/*
 * Turns the NetworkResponse of a cart call into its payload. On success the payload is the data;
 * on failure it is whatever the caller's onFail returns, so each caller picks a fallback, null
 * (for CartDto only) or a throw. toCartValidationUi then maps a validation payload for the cart
 * screen.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.feature.cart.model.CartValidationErrorUi
import no.norsatix.tienda.feature.cart.model.CartValidationUi

// Split out of CartMapper.kt so CartDataSource and CartServiceImpl build without the UI mappers there.
fun NetworkResponse<CartDto, *>.mapCartResult(onFail: (NetworkResponse.Failure<*>) -> CartDto?) =
    when (this) {
        is NetworkResponse.Failure<*> -> onFail(this)
        is NetworkResponse.Success -> data
    }

/**
 * A distinct JVM name is needed because both mapCartResult overloads erase to the same signature
 * on the JVM.
 */
@JvmName("mapCartResult_2")
fun NetworkResponse<CartValidationResult, *>.mapCartResult(
    onFail: (NetworkResponse.Failure<*>) -> CartValidationResult,
): CartValidationResult =
    when (this) {
        is NetworkResponse.Failure<*> -> onFail.invoke(this)
        is NetworkResponse.Success -> this.data
    }

/**
 * errors is null, not empty, when the result has no error list. Each error keeps its type,
 * description and errorType unchanged.
 */
fun CartValidationResult.toCartValidationUi() =
    CartValidationUi(
        isValid,
        errors = cartValidationError?.map { error ->
            CartValidationErrorUi(
                validationType = error.type,
                description = error.description,
                errorType = error.errorType
            )
        }
    )
