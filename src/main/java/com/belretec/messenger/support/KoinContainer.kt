/*
 * Holds a concurrent map as a scope registry. The Koin argument is taken but not stored.
 */
package com.belretec.messenger.support

import org.koin.core.Koin

import java.util.concurrent.ConcurrentHashMap

class KoinContainer(_koin: Koin) {

    internal val _scopeRegistry: Map<Any, Any> = ConcurrentHashMap()

}
