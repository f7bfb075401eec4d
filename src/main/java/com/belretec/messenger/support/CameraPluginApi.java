/*
 * Map plugin contract that moves the camera to a point with padding and three further double
 * values.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.plugin.MapPlugin;

import com.mapbox.geojson.Point;
import com.mapbox.maps.EdgeInsets;

public interface CameraPluginApi extends MapPlugin {
    void updateCamera(Point point, EdgeInsets padding, double first, double second, double third);
}
