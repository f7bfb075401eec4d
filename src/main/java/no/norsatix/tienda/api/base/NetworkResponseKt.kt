/*
 * Helpers for consuming NetworkResponse without matching on its subtypes.
 */
@file:JvmName("NetworkResponseKt")

package no.norsatix.tienda.api.base

val NetworkResponse<*, *>.isSuccess: Boolean
  get() = this is NetworkResponse.Success

/**
 * Folds a response into one value. onFailure receives the whole Failure, and onSuccess receives
 * the unwrapped data and may suspend.
 */
suspend fun <S : Any, E, T> NetworkResponse<S, E>.mapResultTo(
  onFailure: (NetworkResponse.Failure<E>) -> T,
  onSuccess: suspend (S) -> T
): T = when (this) {
  is NetworkResponse.Failure -> onFailure(this)
  is NetworkResponse.Success -> onSuccess(data)
}
