/*
 * Temporarily disables map gestures and later restores their enabled state. suspend saves the
 * handler's current state in savedStates and switches the handler off, and restore writes that
 * state back and removes the entry. Scroll has its own handler, and every other gesture shares the
 * fallback handler.
 */
package com.belretec.messenger.support

class GestureSuspender(@JvmField val gesturesManager: GesturesManager) {

    @JvmField
    val savedStates = LinkedHashMap<MapGesture, Boolean>();

    fun suspend(gesture: MapGesture) {
        val outputDelegate = getDelegate(gesture);
        val isEnabled = outputDelegate.isEnabled;
        // A second suspend before restore keeps the value saved by the first, preserving the
        // original state.
        if (!savedStates.containsKey(gesture)) {
            savedStates[gesture] = isEnabled;
        }
        outputDelegate.isEnabled = false;
        if (outputDelegate.isInProgress) {
            outputDelegate.isInterrupted = true;
        }
    }

    fun restore(gesture: MapGesture) {
        val originalEnabledState = savedStates.remove(gesture);
        // Restoring a gesture that was never suspended does nothing.
        if (originalEnabledState != null) {
            val enabledGestureDelegate = getDelegate(gesture);
            enabledGestureDelegate.isEnabled = originalEnabledState;
            if (!originalEnabledState && enabledGestureDelegate.isInProgress) {
                enabledGestureDelegate.isInterrupted = true;
            }
        }
    }

    private fun getDelegate(gesture: MapGesture): GestureHandler {
        return when (gesture) {
            MapGesture.SCROLL -> gesturesManager.scrollDetector;
            else -> gesturesManager.fallbackDetector
        }
    }
}
