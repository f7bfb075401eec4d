package com.belretec.messenger.support;

import android.os.Parcelable;

/**
 * A request for a Play services service, sent to the broker as a parcelable.
 */
public abstract class ServiceRequest implements Parcelable {
}
