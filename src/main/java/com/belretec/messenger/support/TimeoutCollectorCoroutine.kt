/*
 * Builds a ProcessRequestLambda from this scope and the given content, action and density. It then
 * collects the stream with that lambda through KoinHolder2.collectWith.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.timeoutCollectorCoroutine(
    stream: ValueStream,
    content: ContentFunction,
    action: Lambda<Any?>,
    density: DensityWrapper
) {
    val lambda = ProcessRequestLambda(this, content, action, density, null)
    KoinHolder2.collectWith(stream, lambda)
}
