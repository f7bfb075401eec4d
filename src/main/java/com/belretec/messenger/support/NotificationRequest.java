/*
 * Subclasses supply only build(). context, notificationId and cancelled are plain mutable fields
 * with no checks, so any code holding the request can change them.
 */
package com.belretec.messenger.support;

import android.app.Notification;
import android.content.Context;

/**
 * A notification to post: its context, id, whether it was cancelled, and how to build it.
 */
public abstract class NotificationRequest {
    public Context context;
    public int notificationId;
    public boolean cancelled;

    public abstract Notification build();
}
