/*
 * Singleton SealedValue that declares no members of its own.
 */
package com.belretec.messenger.support

object DefaultCompanion : SealedValue()
