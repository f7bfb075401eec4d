/*
 * Collects the flow from block.implement() with a JobLaunchingCollector that shares a fresh
 * ConditionData, this scope and collector.
 */
package com.belretec.messenger.support

suspend fun <T> CoroutineScope.collectFlow(
    block: () -> T,
    collector: suspend (T) -> Unit
) {
    val result = ConditionData()
    block.implement().collect(
        JobLaunchingCollector(
            latestValueHolder = result,
            scope = this,
            collector = collector,
            1
        )
    )
}
