/*
 * Declares a singleton object that adds no members of its own to TypeNamedObject.
 */
package com.belretec.messenger.support

object ConfigCompanion : TypeNamedObject()
