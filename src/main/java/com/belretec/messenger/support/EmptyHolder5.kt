/*
 * Declares a singleton object extending Holder with no members of its own.
 */
package com.belretec.messenger.support

object EmptyHolder : Holder()
