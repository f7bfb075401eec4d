package com.belretec.messenger.support;

import androidx.collection.ArrayMap;

/** AndroidX's {@link ArrayMap} of any keys and values under a project name; itemCount is its size. */
public class ArrayMap2 extends ArrayMap<Object, Object> {
    public int getItemCount() {
        return size();
    }
}
