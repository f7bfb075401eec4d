package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartValidationResult

// Split out of CartMapper.kt so CartDataSource builds without the UI mappers there.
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
