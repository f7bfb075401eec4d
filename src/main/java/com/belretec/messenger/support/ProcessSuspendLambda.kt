/*
 * Hands inputState to the field's input updater, and does nothing when no updater is set.
 */
package com.belretec.messenger.support

suspend fun processSuspendLambda(fieldState: FieldState, inputState: InputState) {
    val block = fieldState.inputUpdater
    if (block != null) {
        (block as InputUpdaterImpl).update(inputState)
    }
}
