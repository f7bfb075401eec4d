/*
 * Runnable that carries a location cancelable and callback and, when run, passes both to one of
 * two static methods on the location provider, chosen by an int kind. The kind is fixed at
 * construction, so each instance always takes the same branch.
 */
package com.belretec.messenger.support;

import com.mapbox.common.location.AndroidDeviceLocationProvider;
import com.mapbox.common.location.BaseDeviceLocationProvider;
import com.mapbox.common.location.GetLocationCallback;

public final class LocationCallbackTask implements Runnable {

    public final int kind;

    public final BaseDeviceLocationProvider.LocationCancelable cancelable;
    public final GetLocationCallback callback;

    public LocationCallbackTask(BaseDeviceLocationProvider.LocationCancelable locationCancelable, GetLocationCallback getLocationCallback, int kind) {
        this.kind = kind;
        this.cancelable = locationCancelable;
        this.callback = getLocationCallback;
    }

    @Override
    public final void run() {
        // Kind 0 selects c; any other kind, not only 1, selects b.
        switch (this.kind) {
            case 0:
                AndroidDeviceLocationProvider.c(this.cancelable, this.callback);
                return;
            default:
                AndroidDeviceLocationProvider.b(this.cancelable, this.callback);
                return;
        }
    }
}
