/*
 * A notification style that, on API 24 and newer, installs a style from DecoratedStyleFactory on
 * the platform Notification.Builder. Below API 24, apply leaves the builder untouched, and the
 * content-view hooks only dereference notificationBuilder. getStyleName reports the androidx
 * compat class name.
 */
package com.belretec.messenger.support;

import android.app.Notification;
import android.os.Build;

public class DecoratedCustomViewStyleCompat extends NotificationStyle {
    @Override
    public final void apply(NotificationBuilderAccessor accessor) {
        if (Build.VERSION.SDK_INT >= 24) {
            ((Notification.Builder) accessor.builder).setStyle(DecoratedStyleFactory.create());
        }
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }

    @Override
    public final void makeContentView() {
        // These getClass calls do nothing beyond throwing NullPointerException when
        // notificationBuilder is null. On API 24 and newer the method does nothing.
        if (Build.VERSION.SDK_INT < 24) {
            notificationBuilder.getClass();
            notificationBuilder.getClass();
        }
    }

    @Override
    public final void makeBigContentView() {
        if (Build.VERSION.SDK_INT < 24) {
            notificationBuilder.getClass();
        }
    }

    @Override
    public final void makeHeadsUpContentView() {
        if (Build.VERSION.SDK_INT < 24) {
            notificationBuilder.getClass();
            notificationBuilder.getClass();
        }
    }
}
