/*
 * Collects styleState and hands emissions to a StyleStateCollector that wraps this builder and the
 * collector.
 */
package com.belretec.messenger.support

internal suspend fun StateBuilder.collectStyleState(collector: Projection) {
        styleState.collect(StyleStateCollector(this, collector))
    }
