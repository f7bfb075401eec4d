/*
 * Runnable that performs one of two measurement actions, chosen by taskId, and reports to the
 * given listener.
 */
package com.belretec.messenger.support;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask implements Runnable {
    public final int taskId;
    public final ResultListener callback;
    public final AppMeasurementDynamiteService service;

    public AppMeasurementTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ResultListener resultListener, int i) {
        this.taskId = i;
        this.callback = resultListener;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        // For task 0, app info is built with false and a DispatchTask is posted that carries the
        // callback, so the answer arrives later. Every other id answers on this thread.
        switch (this.taskId) {
            case 0:
                MeasurementClient client = StringFormatter2.clientFor(this.service.c);
                AppInfoParcel appInfo = client.buildAppInfo(false);
                client.post(new DispatchTask(client, appInfo, this.callback, 10));
                return;
            default:
                ResultSender sender = this.service.c.resultSender;
                MeasurementRuntime.checkInitialized(sender);
                AppMeasurementDynamiteService service = this.service;
                MeasurementRuntime runtime = service.c;
                // A null enabled value counts as false, so the listener receives false until
                // runtime.enabled has been set.
                sender.sendResult(this.callback, runtime.enabled != null && runtime.enabled.booleanValue());
                return;
        }
    }
}
