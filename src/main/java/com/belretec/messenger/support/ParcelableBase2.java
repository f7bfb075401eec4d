package com.belretec.messenger.support;

public abstract class ParcelableBase2 implements ParcelableEntity {
    @Override
    public final int describeContents() {
        return 0;
    }
}
