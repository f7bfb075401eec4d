/*
 * Static helpers that build a Notification.MessagingStyle.Message from text, a timestamp and a
 * sender, and attach a MIME-typed data Uri to a message, returning the message that setData
 * yields.
 */
package com.belretec.messenger.support;

import android.app.Notification;
import android.net.Uri;

public abstract class MessagingStyleMessages {
    public static Notification.MessagingStyle.Message newMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle.Message withData(Notification.MessagingStyle.Message message, String mimeType, Uri uri) {
        return message.setData(mimeType, uri);
    }
}
