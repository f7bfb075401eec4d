@file:JvmName("DataResultExtensionsKt")

package no.norsatix.tienda.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import no.norsatix.tienda.data.model.DataResult

/**
 * Atomically replaces a successful value with the one [change] computes from it (receiver and
 * argument are the current data) and returns the previous result. Loading and Error stay as
 * they are.
 */
fun <T> MutableStateFlow<DataResult<T>>.getAndUpdateSuccess(change: T.(T) -> T): DataResult<T> =
    getAndUpdate { result ->
        if (result is DataResult.Success) DataResult.Success(result.data.change(result.data)) else result
    }
