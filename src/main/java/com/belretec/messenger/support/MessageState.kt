package com.belretec.messenger.support

/** The state of a chat row that waits for an answer (ResponseCarrier). */
interface MessageState
