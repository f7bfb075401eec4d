/*
 * Client side of a Binder interface: each method writes its arguments into a request Parcel and
 * sends it with a fixed transaction code, 2 for getId and 1 for onEvent.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BinderProxy implements EventHandler {

    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 5);
    }


    @Override // com.belretec.messenger.support.EventHandler
    public final int getId() {
        Parcel reply = transactByType(newRequestParcel(), 2);
        int id = reply.readInt();
        reply.recycle();
        return id;
    }


    @Override // com.belretec.messenger.support.EventHandler
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        // Writes origin, name, bundle and timestamp in this order; the receiving side has to read
        // them in the same order, or every later value is misread.
        Parcel request = newRequestParcel();
        request.writeString(origin);
        request.writeString(name);
        BundleWriter.write(request, bundle);
        request.writeLong(timestamp);
        transactVoid(request, 1);
    }
}
