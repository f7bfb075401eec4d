/*
 * Wraps an ArrayMap of extras. EMPTY holds one shared empty map, and toString returns a fixed
 * label rather than the contents.
 */
package com.belretec.messenger.support;

import android.util.ArrayMap;

public class TagBundle {

    public static final TagBundle EMPTY = new TagBundle(new ArrayMap());

    public final ArrayMap extras;

    public TagBundle(ArrayMap arrayMap) {
        this.extras = arrayMap;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
