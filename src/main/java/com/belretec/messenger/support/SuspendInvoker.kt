package com.belretec.messenger.support

import androidx.compose.ui.node.Owner

/** Coroutine body that passes the source's size to [action] for [target]. */
internal fun suspendInvoker(
    action: ContentFunction,
    target: DensityWrapper,
    source: Owner
): suspend CoroutineScope3.() -> Unit = {
    val size = SizeValue(source.size)
    action.invoke(target, size)
}
