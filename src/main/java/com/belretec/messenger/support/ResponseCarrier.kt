/*
 * Interface exposing the ids of the answers a chat row has received and its current state.
 */
package com.belretec.messenger.support

/**
 * A chat row that asks the customer for an answer (menu, input, form, rating): the ids of the
 * answers given and the state the row is in.
 */
interface ResponseCarrier {
    val responsesIds: List<String>
    val state: MessageState
}
