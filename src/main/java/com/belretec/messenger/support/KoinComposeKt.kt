/*
 * Gives Compose code the Koin scope for the current composition. getKoinContext reads the scope
 * from koinContextLocal once and remembers it. When nothing provided the local, it logs a warning
 * and falls back to the root scope of the globally started Koin instance. It throws
 * IllegalStateException if Koin was never started.
 */
@file:OptIn(KoinInternalApi::class)

package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import org.koin.compose.error.UnknownKoinContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

/**
 * Reading either local without a provider throws UnknownKoinContext, which getKoinContext catches
 * to detect the missing setup.
 */
val koinApplicationLocal = compositionLocalOf<Koin> { throw UnknownKoinContext() }

val koinContextLocal = compositionLocalOf<Scope> { throw UnknownKoinContext() }

@OptIn(InternalComposeApi::class)
@Composable
fun getKoinContext(): Scope {
    return currentComposer.run {
        // With no keys, remember computes the scope only on first composition at this call site
        // and reuses it afterwards.
        remember {
            try {
                consume(koinContextLocal)
            } catch (e: UnknownKoinContext) {
                (KoinPlatformTools.defaultContext().getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")).logger
                    .error("[Warning] - No Compose Koin context setup, taking default. Use KoinContext(), KoinAndroidContext() or KoinApplication() function to setup or create Koin context and avoid such message.")

                (KoinPlatformTools.defaultContext().getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")).scopeRegistry.rootScope
            }
        }
    }
}
