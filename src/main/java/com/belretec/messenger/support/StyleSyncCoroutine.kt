/*
 * Creates an hF1 from source, then hands source and a Zj2 holding the receiver, scheme, callbacks
 * and that object to hl0.j.
 */
package com.belretec.messenger.support

public suspend fun sT.styleSyncCoroutine(
    source: dD1,
    colorScheme: qt0,
    onAttach: ((Any?) -> Unit)?,
    onUpdate: ((Any?) -> Unit)?,
    onDetach: ((Any?) -> Unit)?
) {
    val innerScope = hF1(source)
    hl0.j(source, Zj2(this, colorScheme, onAttach, onUpdate, onDetach, innerScope, null))
}
