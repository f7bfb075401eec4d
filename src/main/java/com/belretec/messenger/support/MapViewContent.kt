/*
 * Hosts a composition over a Mapbox MapView for as long as the calling coroutine stays active.
 * invoke builds rO from the parent context and a t71 node wrapping the map, sets MapContent with
 * the four slots as its content, then suspends.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import com.mapbox.maps.MapView
import kotlinx.coroutines.awaitCancellation

internal class MapViewContent(
    private val mapView: MapView,
    private val compositionContext: XN.b,
    private val slot1: ConsentSource,
    private val slot2: ConsentSource,
    private val slot3: ConsentSource,
    private val slot4: ConsentSource
) {
    private var composition: rO? = null

    suspend fun invoke() {
        val node = t71(mapView)
        composition = rO(
            compositionContext,
            node,
        ).apply {
            n(
                SM(-398248981, true) {
                        composer: Composer, changed: Int ->
                    MapContent(
                        slot1,
                        slot2,
                        slot3,
                        slot4,
                        composer,
                        changed,
                    )
                }
            )
        }

        try {
            // This never returns normally; cancellation is the only way out, so the finally block
            // is what disposes the composition and its map content.
            awaitCancellation()
        } finally {
            composition?.dispose()
        }
    }
}
