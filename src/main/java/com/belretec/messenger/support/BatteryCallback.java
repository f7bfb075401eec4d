/*
 * Adapts a battery monitor observer to an Expected.Action so one callback type can forward a
 * result. The kind value set at construction picks the branch in run.
 */
package com.belretec.messenger.support;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;

public final class BatteryCallback implements Expected.Action {
    public final BatteryMonitorObserver observer;
    public final int kind;

    public BatteryCallback(BatteryMonitorObserver batteryMonitorObserver, int kind) {
        this.kind = kind;
        this.observer = batteryMonitorObserver;
    }

    @Override
    public final void run(Object obj) {
        // Kind 0 casts the value to Boolean and passes it to Companion.a. Any other kind casts it
        // to String for Companion.b, so a value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                AndroidBatteryMonitor.Companion.a(observer, ((Boolean) obj).booleanValue());
                break;
            default:
                AndroidBatteryMonitor.Companion.b(observer, (String) obj);
                break;
        }
    }
}
