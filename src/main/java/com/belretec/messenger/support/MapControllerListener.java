/*
 * Receives camera-changed-coalesced and style-data-loaded events from Mapbox and forwards each one
 * unchanged, together with the controller given at construction, to a static MapController method.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;

public final class MapControllerListener implements CameraChangedCoalescedCallback, StyleDataLoadedCallback {
    public final MapController controller;

    public MapControllerListener(MapController controller) {
        this.controller = controller;
    }

    /**
     * There is one run overload per callback interface, and the argument type selects which one
     * runs.
     */
    @Override
    public void run(CameraChangedCoalesced coalesced) {
        MapController.d(controller, coalesced);
    }

    @Override
    public void run(StyleDataLoaded loaded) {
        MapController.e(controller, loaded);
    }
}
