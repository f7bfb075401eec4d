/*
 * Keeps a Koin reference alongside a concurrent map of instances and a plain, unsynchronised map
 * of factories.
 */
package com.belretec.messenger.support

import org.koin.core.Koin

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class InstanceStore(val _koin: Koin) {
    val instances: ConcurrentHashMap<Any?, Any> = ConcurrentHashMap<Any?, Any>()
    val factories: HashMap<Any?, Any> = HashMap<Any?, Any>()
}
