/*
 * Runs block with the action scope taken from source and with receiver, suspending until block
 * returns.
 */
package com.belretec.messenger.support

suspend fun ConsumeLoopCoroutine(
    block: SuspendActionLambda,
    source: ActionSource,
    receiver: ActionReceiver,
) {
    val scope: CoroutinesBridge = source.actionScope
    block.invoke(scope, receiver)
}
