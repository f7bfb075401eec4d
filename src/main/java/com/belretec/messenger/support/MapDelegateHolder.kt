/*
 * Adapts the provider's map delegate once at construction and keeps a mutable screen coordinate,
 * null until set.
 */
package com.belretec.messenger.support

import com.mapbox.maps.ScreenCoordinate

public class MapDelegateHolder(delegateProvider: MapDelegateSource) :
    MapDelegateComponent {
    /**
     * Map delegate
     *
     */
    @JvmField
    public val delegate: AdaptedDelegate = DelegateAdapters.adapt((delegateProvider as MapDelegateSourceImpl).mapDelegate)

    @JvmField
    public var screenCoordinate: ScreenCoordinate? = null
}
