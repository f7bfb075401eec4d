package com.belretec.messenger.support

// Coroutine block that zooms to the given level.
fun zoomCoroutine(function: SuspendFunction, zoomLevel: Float): suspend CoroutineScope.() -> Unit = {
    function.zoomTo(zoomLevel)
}
