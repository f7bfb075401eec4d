/*
 * Static pass-through wrappers over Android's Notification.MessagingStyle. They create a style
 * from a user display name, add a message and set the conversation title, returning whatever the
 * platform call returns so that calls can be chained.
 */
package com.belretec.messenger.support;

import android.app.Notification;

public abstract class NotificationStyleHelper {

    public static Notification.MessagingStyle addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        return messagingStyle.addMessage(message);
    }

    public static Notification.MessagingStyle createMessagingStyle(CharSequence charSequence) {
        return new Notification.MessagingStyle(charSequence);
    }

    public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence charSequence) {
        return messagingStyle.setConversationTitle(charSequence);
    }
}
