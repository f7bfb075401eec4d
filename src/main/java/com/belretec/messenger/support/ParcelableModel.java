/*
 * Marker interface for model types that must be Parcelable.
 */
package com.belretec.messenger.support;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
