/*
 * Singleton state object that adds nothing to ChatMenu.Entry.State.
 */
package com.belretec.messenger.support

object DefaultSpec : ChatMenu.Entry.State()
