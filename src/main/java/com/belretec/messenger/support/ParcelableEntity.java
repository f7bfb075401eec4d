package com.belretec.messenger.support;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Play services' SafeParcelable, which the safe-parcelable base classes implement.
 */
public interface ParcelableEntity extends SafeParcelable {
}
