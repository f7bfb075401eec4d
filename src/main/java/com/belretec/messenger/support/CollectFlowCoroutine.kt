/*
 * Collects this message's form state into ViewModelCollector mode 5 and never returns normally.
 */
package com.belretec.messenger.support

internal suspend fun ChatViewModel.collectFormFlow(): Nothing =
    formManager.formStateFor(message.id).state.collect(ViewModelCollector(this, 5))
