/*
 * One application-wide PlatformBase instance, declared as a Kotlin object.
 */
package com.belretec.messenger.support

object SharedDefault : PlatformBase()
