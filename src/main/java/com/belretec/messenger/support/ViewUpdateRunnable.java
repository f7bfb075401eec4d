/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 forwards the target and both values
 * to MapController.b. Any other kind writes them as width and height of a SizedSurface and calls
 * invalidateSize only if either value changed.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.MapController;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public ViewUpdateRunnable(Object target, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // target must be a MapController for kind 0 and a SizedSurface otherwise, or the
                // cast throws ClassCastException.
                MapController.b((MapController) this.target, this.firstValue, this.secondValue);
                return;
            default:
                SizedSurface surface = (SizedSurface) this.target;
                // Records whether either dimension changed, so a same-size update skips
                // invalidateSize; for example, going from 100x50 to 100x60 invalidates once.
                boolean z = false;
                int i = this.firstValue;
                if (surface.width != i) {
                    surface.width = i;
                    z = true;
                }
                int i2 = this.secondValue;
                if (surface.height != i2) {
                    surface.height = i2;
                    z = true;
                }
                if (z) {
                    surface.invalidateSize();
                    return;
                }
                return;
        }
    }
}
