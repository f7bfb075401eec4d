/*
 * Declares an internal class with no members and only a no-argument constructor.
 */
package com.belretec.messenger.support

internal class EmptyConstructorHolder
