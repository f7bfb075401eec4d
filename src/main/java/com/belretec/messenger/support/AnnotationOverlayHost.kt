/*
 * Holds the state behind an annotation overlay: three slot states that each get this host, five
 * optional callback references that start empty, and an enabled flag that starts false.
 * renderAnnotations reads the current callbacks and passes them as keys to three side effects.
 * Each effect is built from the host, the given annotation manager and an index from 0 to 2.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable

class AnnotationOverlayHost {
    val firstSlot: FirstSlotState
    val secondSlot: SecondSlotState
    val thirdSlot: ThirdSlotState
    val onStartCallback: LazyRef
    val onStopCallback: LazyRef
    val onLeftCallback: LazyRef
    val onRightCallback: LazyRef
    val onEndCallback: LazyRef
    val enabled: LazyRef

    constructor() {
        // Slot states receive the host before the callback and enabled fields below are assigned,
        // so their constructors must not read those fields.
        this.firstSlot = FirstSlotState(this)
        this.secondSlot = SecondSlotState(this)
        this.thirdSlot = ThirdSlotState(this)
        this.onStartCallback = LazyRefs.of(null)
        this.onStopCallback = LazyRefs.of(null)
        this.onLeftCallback = LazyRefs.of(null)
        this.onRightCallback = LazyRefs.of(null)
        this.onEndCallback = LazyRefs.of(null)
        this.enabled = LazyRefs.of(false)
    }

    // Re-registers the listeners on the annotation manager whenever a callback changes.
    @Composable
    fun renderAnnotations(annotationManager: OverlayAnnotationManager) {
        SideEffects.effectOnKey(
            onStartCallback.getValue() as Function1<*, *>?,
            AnnotationListenerEffect(
                this,
                annotationManager,
                0
            )
        )
        SideEffects.effectOnKey(
            onStopCallback.getValue() as Function1<*, *>?,
            AnnotationListenerEffect(
                this,
                annotationManager,
                1
            )
        )
        SideEffects.effectOnKeys(
            onLeftCallback.getValue() as Function1<*, *>?,
            onRightCallback.getValue() as Function1<*, *>?,
            onEndCallback.getValue() as Function1<*, *>?,
            AnnotationListenerEffect(
                this,
                annotationManager,
                2
            )
        )
    }
}
