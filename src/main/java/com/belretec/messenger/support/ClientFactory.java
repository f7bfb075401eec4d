/*
 * Builds the sign-in client for a client API: the untyped options argument is cast to
 * GoogleSignInOptions and passed, with the other arguments unchanged, to a new GoogleSignInClient.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ClientApi.AbstractClientFactory {
    @Override
    public final Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object object, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // An options object of any other type makes this cast throw ClassCastException.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) object;
        return new GoogleSignInClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
