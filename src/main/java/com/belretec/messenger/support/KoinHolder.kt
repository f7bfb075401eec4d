/*
 * Keeps the SDK's Koin application for get(); reading either one before koinApp is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.belretec.messenger.support

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Holds the SDK's own Koin application, started by DixaMessenger.init apart from the host app's.
 */
object KoinHolder {
    lateinit var koinApp: KoinApplication

    fun get(): Koin = koinApp.koin
}

