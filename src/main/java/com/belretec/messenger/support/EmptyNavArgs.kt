/*
 * Singleton NavArgs that carries no arguments at all.
 */
package com.belretec.messenger.support

object EmptyNavArgs : NavArgs()
