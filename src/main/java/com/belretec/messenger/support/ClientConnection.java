/*
 * Describes a connection to a remote service: connect and disconnect it, attach callbacks,
 * configuration and an account name, and query its features, identity, version and readiness.
 */
package com.belretec.messenger.support;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ClientConnection {
    void connect(ConnectOptions connectOptions, Set set);

    void disconnect();

    String getName();

    void setAccountName(String str);

    void setCallbacks(Callbacks callbacks);

    void setConfig(ConnectionFailedAdapter connectionFailedAdapter);

    Feature[] getFeatures();

    String getPackageName();

    Set getTags();

    int getVersion();

    boolean isConnected();

    boolean isEnabled();

    boolean isReady();

    boolean isValid();
}
