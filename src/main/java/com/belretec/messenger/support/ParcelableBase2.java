/*
 * An abstract SafeParcelable base whose describeContents returns 0 for every subclass.
 */
package com.belretec.messenger.support;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class ParcelableBase2 implements SafeParcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
