/*
 * Passes every constructor argument unchanged to SyncOperationBase and makes performSync final.
 * Each sync call wraps a fresh SyncStepLambda, a SwitchLambda and the scope inside DensityWrapper
 * into a TimeoutCollectorCoroutine, then runs it through runScoped.
 */
package com.belretec.messenger.support

import androidx.lifecycle.LiveData

import kotlin.Unit
import kotlin.jvm.functions.Function0

open class SyncOperation<T : Any>(
    v: LiveData<T>,
    r: Resolver<T>,
    resolvedType: Boolean,
    needTypeResolver: String,
    terminalType: TerminalType,
    initializer: Function0<Unit>,
) : SyncOperationBase<T>(
        v,
        r,
        resolvedType,
        needTypeResolver,
        terminalType,
        initializer,
    ) {
    final override suspend fun performSync(scope: SyncScope) {
        val step = SyncStepLambda(this, null, 0)
        val lambda = SwitchLambda(this, 14)
        val symbolicString = SyncDefaults.DEFAULT
        val notificationStyle = DensityWrapper(scope)
        runScoped(TimeoutCollectorCoroutine(scope, step, lambda, notificationStyle, null))
    }
}
