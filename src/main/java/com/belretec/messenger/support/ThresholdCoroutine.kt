/*
 * Forwards the threshold unchanged to the handler's applyThreshold.
 */
package com.belretec.messenger.support

suspend fun ThresholdHandler.onThreshold(threshold: Float) {
    applyThreshold(threshold)
}
