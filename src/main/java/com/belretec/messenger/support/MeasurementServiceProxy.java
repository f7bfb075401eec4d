/*
 * Client-side Binder proxy for the measurement service interface. Each method gets a parcel from
 * newRequestParcel, writes its arguments in a fixed order, and sends one transaction with a
 * method-specific code. Methods with no result use transactVoidByType. The others use
 * transactByType, read the reply, recycle it and return the value. The remote side reads the
 * parcel in the order it was written, so reordering a write or changing a code breaks the call.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxy implements MeasurementServiceApi {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void resetAnalyticsData(AppInfoParcel appInfo) {
        // Sends only the app info, under code 18; no reply is read.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 18);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void unregisterListeners(AppInfoParcel appInfo) {
        // Sends only the app info, under code 6.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 6);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void storeEvent(PropertyParcel property, AppInfoParcel appInfo) {
        // Property first, then app info, under code 12.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, property);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 12);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void performActionWithCallback(AppInfoParcel appInfo, RequestParcel request, ResultCallbackInterface resultCallbackInterface) {
        // App info, then the request, then the callback as a strong binder the service can call
        // back through; code 29.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        BundleWriter.writeParcelable(newRequestParcel, request);
        BundleWriter.writeStrongInterface(newRequestParcel, resultCallbackInterface);
        transactVoidByType(newRequestParcel, 29);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void disconnectService(AppInfoParcel appInfo) {
        // Sends only the app info, under code 4.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 4);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void sendRecord(AppInfoParcel appInfo, RecordParcel record) {
        // App info first, then the record, under code 30.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        BundleWriter.writeParcelable(newRequestParcel, record);
        transactVoidByType(newRequestParcel, 30);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final List getUserProperties(String str, String str2, String str3) {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(null);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        // Code 17. The reply is read as a typed list using PropertyParcel.CREATOR, and a negative
        // length in the reply yields null instead of a list.
        Parcel transactByType = transactByType(newRequestParcel, 17);
        ArrayList createTypedArrayList = transactByType.createTypedArrayList(PropertyParcel.CREATOR);
        transactByType.recycle();
        return createTypedArrayList;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void setUserAttribute(UserAttributeParcel attribute, AppInfoParcel appInfo) {
        // Attribute first, then app info, under code 2.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, attribute);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 2);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void resetDatabase(AppInfoParcel appInfo) {
        // Sends only the app info, under code 27.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 27);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void sendBundleCallback(AppInfoParcel appInfo, Bundle bundle, BundleCallback callback) {
        // App info, then the bundle, then the callback as a strong binder; code 31.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        BundleWriter.writeParcelable(newRequestParcel, bundle);
        BundleWriter.writeStrongInterface(newRequestParcel, callback);
        transactVoidByType(newRequestParcel, 31);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void logEvent(EventParcel event, AppInfoParcel appInfo) {
        // Event first, then app info, under code 1.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, event);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 1);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final List getTriggerUris(Bundle bundle, AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        // App info is written before the bundle, the reverse of the parameter order. The code is
        // 24, and the reply is a TriggerUriParcel list.
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        BundleWriter.writeParcelable(newRequestParcel, bundle);
        Parcel transactByType = transactByType(newRequestParcel, 24);
        ArrayList createTypedArrayList = transactByType.createTypedArrayList(TriggerUriParcel.CREATOR);
        transactByType.recycle();
        return createTypedArrayList;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void startSession(AppInfoParcel appInfo) {
        // Sends only the app info, under code 26.
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 26);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final String getAppInstanceId(AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        Parcel transactByType = transactByType(newRequestParcel, 11);
        // Code 11. The reply is a single string, which readString returns as null if the service
        // wrote null.
        String readString = transactByType.readString();
        transactByType.recycle();
        return readString;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final BundleParcelable getCurrentConfig(AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        Parcel transactByType = transactByType(newRequestParcel, 21);
        // Code 21. The reply is one parcelable read through BundleWriter with
        // BundleParcelable.CREATOR, then the reply parcel is recycled.
        BundleParcelable bundleParcelable = (BundleParcelable) BundleWriter.readParcelable(transactByType, BundleParcelable.CREATOR);
        transactByType.recycle();
        return bundleParcelable;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final byte[] getCompressedEvent(EventParcel event, String str) {
        Parcel newRequestParcel = newRequestParcel();
        // Event first, then the string, under code 9.
        BundleWriter.writeParcelable(newRequestParcel, event);
        newRequestParcel.writeString(str);
        Parcel transactByType = transactByType(newRequestParcel, 9);
        // createByteArray returns null if the service wrote a null array.
        byte[] createByteArray = transactByType.createByteArray();
        transactByType.recycle();
        return createByteArray;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void setConditionalUserProperty(String str, String str2, String str3, long j) {
        Parcel newRequestParcel = newRequestParcel();
        // The long is written before the three strings, the reverse of the parameter order; code
        // 10.
        newRequestParcel.writeLong(j);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        transactVoidByType(newRequestParcel, 10);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final List getConditionalUserProperties(String str, String str2, AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        // Two strings, then app info, under code 16. The reply is a PropertyParcel list.
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        Parcel transactByType = transactByType(newRequestParcel, 16);
        ArrayList createTypedArrayList = transactByType.createTypedArrayList(PropertyParcel.CREATOR);
        transactByType.recycle();
        return createTypedArrayList;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void resetClientState(AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        // Sends only the app info, under code 20.
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 20);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void initialize(AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        // Sends only the app info, under code 25.
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 25);
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final List getFilteredUserProperties(String str, String str2, boolean z, AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        ClassLoader classLoader = BundleWriter.classLoader;
        // The boolean is sent as an int, 1 or 0, between the strings and the app info. The code is
        // 14, and the reply is a UserAttributeParcel list.
        newRequestParcel.writeInt(z ? 1 : 0);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        Parcel transactByType = transactByType(newRequestParcel, 14);
        ArrayList createTypedArrayList = transactByType.createTypedArrayList(UserAttributeParcel.CREATOR);
        transactByType.recycle();
        return createTypedArrayList;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final List getAllUserProperties(String str, String str2, String str3, boolean z) {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(null);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        ClassLoader classLoader = BundleWriter.classLoader;
        // Three string slots are written, then the flag as an int, 1 or 0. The code is 15, and the
        // reply is a UserAttributeParcel list.
        newRequestParcel.writeInt(z ? 1 : 0);
        Parcel transactByType = transactByType(newRequestParcel, 15);
        ArrayList createTypedArrayList = transactByType.createTypedArrayList(UserAttributeParcel.CREATOR);
        transactByType.recycle();
        return createTypedArrayList;
    }

    @Override // com.belretec.messenger.support.MeasurementServiceApi
    public final void setConsentDefaults(Bundle bundle, AppInfoParcel appInfo) {
        Parcel newRequestParcel = newRequestParcel();
        // Bundle first, then app info, under code 19.
        BundleWriter.writeParcelable(newRequestParcel, bundle);
        BundleWriter.writeParcelable(newRequestParcel, appInfo);
        transactVoidByType(newRequestParcel, 19);
    }
}
