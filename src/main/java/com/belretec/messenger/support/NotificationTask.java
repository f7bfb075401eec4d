/*
 * Posts a notification in the background: builds the first NotificationRequest and passes it to
 * the system NotificationManager under its id, skipping null or cancelled requests.
 */
package com.belretec.messenger.support;

import android.app.NotificationManager;
import android.os.AsyncTask;

public final class NotificationTask extends AsyncTask {
    @Override
    public final Object doInBackground(Object[] params) {
        NotificationRequest[] requests = (NotificationRequest[]) params;
        if (requests != null) {
            // Only index 0 is read; extra requests are ignored.
            NotificationRequest request = requests[0];
            if (request != null && !request.cancelled) {
                ((NotificationManager) request.context.getSystemService("notification")).notify(request.notificationId, request.build());
            }
        }
        return null;
    }
}
