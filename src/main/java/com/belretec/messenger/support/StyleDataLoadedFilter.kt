/*
 * Passes on only StyleDataLoaded values of type SOURCES; a value of any other class throws
 * ClassCastException at the cast.
 */
package com.belretec.messenger.support

import com.mapbox.maps.StyleDataLoaded
import com.mapbox.maps.StyleDataLoadedType
import kotlinx.coroutines.flow.FlowCollector

class StyleDataLoadedFilter(private val delegate: FlowCollector<Any?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val styleDataLoaded = value as StyleDataLoaded
        if (styleDataLoaded.type == StyleDataLoadedType.SOURCES) {
            delegate.emit(styleDataLoaded)
        }
    }
}
