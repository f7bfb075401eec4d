/*
 * Single shared ImmutableEntryList object that declares no members of its own.
 */
package com.belretec.messenger.support

object EmptyHolder4 : ImmutableEntryList()
