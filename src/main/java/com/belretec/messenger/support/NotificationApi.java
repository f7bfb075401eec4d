/*
 * Static one-line wrappers around Android notification, notification channel, remote input, menu
 * item, text view, icon and view configuration calls, plus two broadcast receiver registration
 * helpers. Each wrapper forwards its arguments straight to the framework method and returns that
 * method's result unchanged. No state is kept, and the class has only static members.
 */
package com.belretec.messenger.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

public abstract class NotificationApi {

    /**
     * Builds a Notification.Builder bound to the given channel id.
     */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Set<String> getAllowedDataTypes(RemoteInput remoteInput) {
        return remoteInput.getAllowedDataTypes();
    }

    public static int getBadgeIconType(Notification notification) {
        return notification.getBadgeIconType();
    }

    public static String getChannelId(Notification notification) {
        return notification.getChannelId();
    }

    public static String getGroupId(NotificationChannelGroup channelGroup) {
        return channelGroup.getId();
    }

    public static List<NotificationChannelGroup> getNotificationChannelGroups(
            NotificationManager notificationManager) {
        // The list is returned exactly as the manager supplies it.
        return notificationManager.getNotificationChannelGroups();
    }

    public static List<NotificationChannel> getNotificationChannels(
            NotificationManager notificationManager) {
        return notificationManager.getNotificationChannels();
    }

    public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static CharSequence getSettingsText(Notification notification) {
        return notification.getSettingsText();
    }

    public static String getShortcutId(Notification notification) {
        return notification.getShortcutId();
    }

    /**
     * Returns the notification's timeout in milliseconds.
     */
    public static long getTimeoutAfter(Notification notification) {
        return notification.getTimeoutAfter();
    }

    /**
     * Chooses between two registerReceiver overloads by testing bit value 4 of flags. When that
     * bit is set, registration uses the permission string from ContextHelpers.receiverPermission,
     * with no handler and no flags argument. Otherwise no permission or handler is given and only
     * bit value 1 is passed on: flags 5 takes the permission path, flags 3 registers with flags 1,
     * and flags 2 registers with flags 0.
     */
    public static Intent registerReceiverWithFlags(Context context, BroadcastReceiver receiver,
                                                   IntentFilter filter, int flags) {
        if ((flags & 4) != 0) {
            return context.registerReceiver(receiver, filter, ContextHelpers.receiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, null, null, flags & 1);
    }

    /**
     * Unlike registerReceiverWithFlags, this passes flags through unchanged, with no permission
     * and no handler.
     */
    public static Intent registerReceiverLegacy(Context context,
                                                BroadcastReceiver receiver, IntentFilter filter,
                                                int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }

    /**
     * Always marks the MIME type as allowed; this wrapper cannot disallow one.
     */
    public static void setAllowDataType(RemoteInput.Builder builder,
                                        String mimeType) {
        builder.setAllowDataType(mimeType, true);
    }

    /**
     * Sets the alphabetic shortcut key together with its modifier key mask.
     */
    public static void setAlphabeticShortcut(MenuItem menuItem, char alphabeticChar, int modifiers) {
        menuItem.setAlphabeticShortcut(alphabeticChar, modifiers);
    }

    /**
     * Step granularity and unit are both fixed at 1; only the minimum and maximum text sizes vary
     * between calls.
     */
    public static void setAutoSizeTextTypeUniform(TextView textView, int minTextSize, int maxTextSize) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                minTextSize, maxTextSize, 1, 1);
    }

    public static void setBadgeIconType(Notification.Builder builder,
                                        int icon) {
        builder.setBadgeIconType(icon);
    }

    public static void setColorized(Notification.Builder builder, boolean colorize) {
        builder.setColorized(colorize);
    }

    public static Icon createAdaptiveBitmapIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        menuItem.setContentDescription(contentDescription);
    }

    /**
     * Always sets GROUP_ALERT_ALL; no other group alert behavior can be chosen through this
     * wrapper.
     */
    public static void setGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList tint) {
        menuItem.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem menuItem,
                                       PorterDuff.Mode tintMode) {
        menuItem.setIconTintMode(tintMode);
    }

    /**
     * Sets the numeric shortcut key together with its modifier key mask.
     */
    public static void setNumericShortcut(MenuItem menuItem, char numericChar, int modifiers) {
        menuItem.setNumericShortcut(numericChar, modifiers);
    }

    public static void setSettingsText(Notification.Builder builder, CharSequence text) {
        builder.setSettingsText(text);
    }

    public static void setShortcutId(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    /**
     * The duration is passed to the builder unchanged, in milliseconds.
     */
    public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {
        builder.setTimeoutAfter(durationMs);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        menuItem.setTooltipText(tooltipText);
    }

    /**
     * Registers the channel with the given manager.
     */
    public static void createNotificationChannel(NotificationManager notificationManager, NotificationChannel channel) {
        notificationManager.createNotificationChannel(channel);
    }
}
