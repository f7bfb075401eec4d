package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

// Coroutine block that zooms to the given level.
fun zoomCoroutine(function: SuspendFunction, zoomLevel: Float): suspend CoroutineScope.() -> Unit = {
    function.zoomTo(zoomLevel)
}
