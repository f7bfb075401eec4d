/*
 * Contract for a component drawn on a Mapbox map. It has calls for setup, map binding and release,
 * setters that push map state such as location, rotation, scale and style to it, and callbacks for
 * size changes and loaded styles.
 */
package com.belretec.messenger.support;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

public interface MapController
{
    void initialize();
    
    void onSizeChanged(final int p0, final int p1);
    
    void updateStyle(final Value p0);
    
    boolean isEnabled();
    
    void setLayerInserter(final StyleLayerInserter p0);
    
    void updateAppearance(final int p0, final float p1, final Float p2);
    
    void setRotation(final double p0);
    
    void bindMap(final MapboxMap p0);
    
    void setLocation(final Point p0);
    
    void onStyleLoaded(final Style p0);
    
    void setScale(final float p0);
    
    void release();
}
