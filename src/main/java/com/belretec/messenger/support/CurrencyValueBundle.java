/*
 * Wraps a Bundle holding a currency string under "currency" and a double under "value", and
 * iterates over the bundle's keys. When parcelled, a copy of the bundle is written as field 2
 * inside an object header.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class CurrencyValueBundle extends ParcelableBase2 implements Iterable {

    public static final Parcelable.Creator<CurrencyValueBundle> CREATOR = new CurrencyValueBundleCreator();

    public final Bundle bundle;

    public CurrencyValueBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns a new Bundle built from the wrapped one, so callers and the parcel writer never get
     * the internal instance.
     */
    public final Bundle copyBundle() {
        return new Bundle(bundle);
    }

    @Override
    public final Iterator iterator() {
        BundleIterator bundleIterator = new BundleIterator(5);
        bundleIterator.keys = bundle.keySet().iterator();
        return bundleIterator;
    }

    public final String getCurrency() {
        return bundle.getString("currency");
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }

    /**
     * Bundle.getDouble yields 0.0 when "value" is absent, so a missing value cannot be told from
     * zero here.
     */
    public final Double getValue() {
        return bundle.getDouble("value");
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // The position returned when the header is opened is passed back when it is closed, so
        // writes must stay between the two calls.
        int headerPosition = ObjectHeaderPrinter.beginObjectHeader(dest, 20293);
        ObjectHeaderPrinter.writeBundle(dest, 2, copyBundle());
        ObjectHeaderPrinter.finishObjectHeader(dest, headerPosition);
    }
}
