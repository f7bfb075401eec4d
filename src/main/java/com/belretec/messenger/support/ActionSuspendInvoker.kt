package com.belretec.messenger.support

/* Sends the default retry action to the holder's action sink */
suspend fun invokeActionOwner(holder: ActionHolder) {
    (holder.actionOwner as ActionSink).send(RetryAction.DEFAULT)
}
