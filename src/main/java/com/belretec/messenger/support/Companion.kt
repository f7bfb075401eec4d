/*
 * Declares a singleton object that adds no members to BaseType.
 */
package com.belretec.messenger.support

public object Companion : BaseType()
