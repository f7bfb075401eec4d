/*
 * Splits a token and conversation pair, assigns the conversation to the repository, then suspends
 * on the repository's sync with the token.
 */
package com.belretec.messenger.support

import kotlin.Pair

public class TextSyncCoroutine(val repository: TextSyncRepository) {

  public suspend operator fun invoke(pair: Pair<SyncToken, String>) {
    val conversation: String = pair.second
    val token: SyncToken = pair.first
    this.repository.conversation = conversation

    this.repository.sync(token)
  }
}
