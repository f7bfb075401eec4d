/*
 * Carries a map entry and an Expected result to a later run on whatever thread executes it. At
 * that point kind 0 passes both to LifecycleMonitorAndroid.d, and every other kind value passes
 * them to LifecycleMonitorAndroid.a.
 */
package com.belretec.messenger.support;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.LifecycleMonitorAndroid;

import java.util.Map;

public final class DeferredResultRunnable implements Runnable
{
    public final int kind;
    public final Map.Entry entry;
    public final Expected result;
    
    public DeferredResultRunnable(final Map.Entry entry, final Expected result, final int kind) {
        this.kind = kind;
        this.entry = entry;
        this.result = result;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LifecycleMonitorAndroid.d(this.entry, this.result);
                return;
            default:
                LifecycleMonitorAndroid.a(this.entry, this.result);
                return;
        }
    }
}
