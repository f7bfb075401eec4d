/*
 * Suspend helpers that transform a DataResult, with Loading always passed through unchanged.
 * mapSuccess rebuilds an Error from its three fields, so the error is logged again.
 * safeMapResultTo and mapFailure catch Exception thrown by their lambdas.
 */
@file:JvmName("DataResultKt")

package no.norsatix.tienda.data.model

internal suspend fun <T, R> DataResult<T>.mapSuccess(onSuccess: suspend (data: T) -> R): DataResult<R> {
    return when (this) {
        is DataResult.Error -> DataResult.Error(this.exception, this.description, this.errorBody)
        DataResult.Loading -> DataResult.Loading
        is DataResult.Success -> DataResult.Success(onSuccess(this.data))
    }
}

/**
 * Sends both a thrown exception and an existing Error's exception to onError; the default handler
 * keeps only the exception and drops description and errorBody.
 */
internal suspend fun <T, R> DataResult<T>.safeMapResultTo(onError: (e: Throwable?) -> DataResult.Error = { exception -> DataResult.Error(exception) }, map: suspend (T) -> R): DataResult<R> =
    when (this) {
        is DataResult.Success -> try {
            DataResult.Success(map(this.data))
        } catch (e: Exception) {
            onError(e)
        }
        is DataResult.Error -> onError(this.exception)
        DataResult.Loading -> DataResult.Loading
    }

internal suspend fun <T> DataResult<T>.mapFailure(
    map: suspend (DataResult.Error) -> DataResult<T>
): DataResult<T> {
    return when (this) {
        is DataResult.Success -> this
        is DataResult.Error -> try {
            map(this)
        } catch (e: Exception) {
            DataResult.Error(TiendaException("Mapping result failed", e))
        }

        DataResult.Loading -> this
    }
}
