package com.belretec.messenger.support

import com.mapbox.common.Cancelable
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import kotlin.collections.CollectionsKt

/**
 * A class that implements one shot location observer callback.
 * This class cancels location updates after receiving first update
 *
 * @param cancelable instance of the [Cancelable] interface. When not null then [Cancelable.cancel]
 * will be called after receiving first update
 * @param consumer receives the locations of every update
 */
internal class OneShotLocationObserver(
    private val cancelable: Cancelable?,
    private val consumer: PG1
) : LocationObserver {

    /**
     * True only until the first update has cancelled the subscription; a null cancelable never
     * needs cancelling.
     */
    private var hasPendingCancel = cancelable != null

    override fun onLocationUpdateReceived(locations: MutableList<Location>) {
        if (hasPendingCancel) {
            // Cancels once, on the first update; later updates still reach the consumer.
            cancelable?.cancel()
            hasPendingCancel = false
        }
        // Forwards one location selected from the batch, not the whole list.
        AJ1.c0(consumer, CollectionsKt.U(locations))
    }
}
