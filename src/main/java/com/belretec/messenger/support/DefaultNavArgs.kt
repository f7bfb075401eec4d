/*
 * Single shared NavArgsBase instance that adds no state of its own.
 */
package com.belretec.messenger.support

internal object DefaultNavArgs : NavArgsBase()
