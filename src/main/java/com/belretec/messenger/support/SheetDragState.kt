/*
 * Drag node for a sheet. Drag deltas are run through sheetScope. Start and stop events launch
 * coroutines in the node's scope, but only while the node is attached and the enter or exit
 * callback differs from its default. The callbacks and the swipe flag are mutable, so the node can
 * be updated in place.
 */
package com.belretec.messenger.support

import androidx.compose.material3.TextFieldColors

class SheetDragState(
    var sheetScope: DragStateHandle,
    function: (PointerChange) -> Boolean,
    var anchorState: DragAxis,
    enabled: Boolean,
    interactions: TextFieldColors?,
    var dragImmediately: Boolean,
    enter: ContentFunction,
    exit: ContentFunction,
    swipe: Boolean,
) : DragNodeBase(function, enabled, interactions, anchorState) {
    var enterTransition: ContentFunction
    var exitTransition: ContentFunction
    var swipeable: Boolean

    init {
        enterTransition = enter
        exitTransition = exit
        swipeable = swipe
    }

    override suspend fun drag(forEachDelta: DragDeltaConsumer) {
        sheetScope.drag(DragDeltaBlock(forEachDelta, this, null))
    }

    override fun onDragStarted(l: Long) {
        if (isAttached && enterTransition != DragCallbackDefaults.onStarted) {
            StateFlows.launch(coroutineScope(), null, null, DragStartBlock(this, l, null), 3)
        }
    }

    override fun onDragStopped(l: Long) {
        if (isAttached && exitTransition != DragCallbackDefaults.onStopped) {
            StateFlows.launch(coroutineScope(), null, null, DragStopBlock(this, l, null), 3)
        }
    }

    override fun startDragImmediately(): Boolean {
        return dragImmediately
    }
}
