/*
 * Declares three callbacks keyed by the sending Messenger: one for disconnection, one for a named
 * message with a Bundle, and one that delivers a media session token.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

public interface MessengerCallbacks {
    void disconnect(Messenger messenger);

    void handleMessage(Messenger messenger, String str, Bundle bundle);

    void handleSessionToken(Messenger messenger, String str, MediaSessionCompat.Token token);
}
