/*
 * Mapbox map plugin that creates a View for a MapView from attributes and a float, and attaches
 * views.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.plugin.MapPlugin;

import android.util.AttributeSet;
import android.view.View;

import com.mapbox.maps.MapView;

public interface MapViewFactory extends MapPlugin {
    void attachView(View view);

    View createView(MapView mapView, AttributeSet set, float f);
}
