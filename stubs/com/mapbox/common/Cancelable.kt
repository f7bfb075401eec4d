// Stand-in for Mapbox Common's com.mapbox.common.Cancelable (not served here): a running operation that can be
// cancelled.
package com.mapbox.common

interface Cancelable {
    fun cancel()
}
