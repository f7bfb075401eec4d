/*
 * Memberless class whose private constructor blocks creating instances outside it.
 */
package com.belretec.messenger.support

internal class DefaultConstructorMarkerHolder private constructor()
