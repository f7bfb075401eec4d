/*
 * Callback for a bound service connection. On failure it forwards the status to the client's
 * failure listener, if one is set. When asked to validate, it compares the binder's interface
 * descriptor with the client's, builds the service interface, and moves the client's state to 4 on
 * success.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class GmsServiceConnection extends ServiceCallback {
    public final ServiceClient client;
    public final IBinder binder;

    public GmsServiceConnection(ServiceClient client, int i, IBinder iBinder, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
        this.binder = iBinder;
    }

    @Override // com.belretec.messenger.support.ServiceCallback
    public final void onConnectionFailed(ConnectionStatus status) {
        ConnectionFailedListener listener = this.client.connectionFailedListener;
        if (listener != null) {
            listener.onConnectionFailed(status);
        }
        System.currentTimeMillis();
    }

    @Override // com.belretec.messenger.support.ServiceCallback
    public final boolean isServiceValid() {
        String interfaceDescriptor;
        try {
            // checkNotNull throws NullPointerException for a null binder, and that exception is
            // not caught by the RemoteException handler below.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(this.binder);
            interfaceDescriptor = this.binder.getInterfaceDescriptor();
        } catch (RemoteException unused) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        ServiceClient client = this.client;
        if (!client.getServiceDescriptor().equals(interfaceDescriptor)) {
            Log.w("GmsClient", "service descriptor mismatch: " + client.getServiceDescriptor() + "" + interfaceDescriptor);
            return false;
        }
        IInterface p = client.createServiceInterface(this.binder);
        // State moves to 4 only from 2 or from 3. A null interface or any other current state
        // leaves the client untouched and returns false.
        if (p != null && (ServiceClient.compareAndSetState(client, 2, 4, p) || ServiceClient.compareAndSetState(client, 3, 4, p))) {
            // lastResult is cleared only after a successful transition, and before the connection
            // listener is notified.
            client.lastResult = null;
            ConnectionListener listener = client.connectionListener;
            if (listener != null) {
                listener.notifyConnected();
            }
            return true;
        }
        return false;
    }
}
