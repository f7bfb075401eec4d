/*
 * Declares a class with no members that code outside it cannot instantiate.
 */
package com.belretec.messenger.support

class EmptyMarkerHolder private constructor()
