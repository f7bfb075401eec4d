/*
 * Exposes the context's DataStore data as a flow and, during construction, launches
 * CollectSettingsStep in a scope on the given dispatcher. The data stream is wrapped first in
 * CatchingFlow with a CoroutineStep, then in MappedFlow, which routes each upstream value through
 * a MappingCollector bound to this repository before it reaches the downstream collector.
 * latestValue starts empty.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class SettingsRepository(
    val context: Context,
    val backgroundDispatcher: CoroutineContext
) : SettingsSource {
    val latestValue: AtomicReference<Any?> = AtomicReference()
    val flow: MappedFlow

    /**
     * flow is assigned before the launch, so the launched step never sees it uninitialised.
     */
    init {
        val dataStore = context.dataStore
        this.flow = MappedFlow(
            CatchingFlow(
                dataStore.data,
                CoroutineStep(3, 3, null)
            ), this
        )
        // Starts the background work in a scope built on the background dispatcher.
        CoroutineLauncher.launch(
            ComposeRenderer.scopeOf(backgroundDispatcher), null, null,
            CollectSettingsStep(this, null),
            3
        )
    }

    class MappedFlow(
        val upstream: Flow<Any?>,
        val settings: SettingsRepository
    ) :
        Flow<Any?> {
        override fun collect(collector: FlowCollector2, continuation: Continuation<Any?>): Any? {
            val result = upstream.collect(
                MappingCollector(
                    collector,
                    settings
                ),
                continuation
            )
            // Passes the suspension marker up so the caller suspends too; a finished collection is
            // reported as Unit.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }
    }

    companion object {
        /**
         * Declared in the companion, so the extension and its delegate exist once rather than per
         * repository instance.
         */
        val Context.dataStore: DataStore by DataStoreDelegates.create(
            DataStoreConfigs.DEFAULT,
            CorruptionHandler(EmptyValueFactory.INSTANCE)
        )
    }
}
