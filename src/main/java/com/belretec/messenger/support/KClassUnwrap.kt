package com.belretec.messenger.support

import kotlin.reflect.KClass

/**
 * The Java class behind a Kotlin class reference, so that references to the same class compare equal.
 */
fun KClass<*>.unwrap(): Class<*> = java
