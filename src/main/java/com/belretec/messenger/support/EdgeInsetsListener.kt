/*
 * Marks on the shared map view state that edge insets have arrived, ignoring the inset values.
 */
package com.belretec.messenger.support

import com.mapbox.maps.EdgeInsets

class EdgeInsetsListener(val mapView: MapViewState) {

    fun onEdgeInsets(insets: EdgeInsets) {
        mapView.insetsReceived = true
    }
}
