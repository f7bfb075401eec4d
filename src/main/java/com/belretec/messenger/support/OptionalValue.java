/*
 * Reports whether a Value is present and returns that Value.
 */
package com.belretec.messenger.support;

import com.mapbox.bindgen.Value;

public interface OptionalValue {
    boolean hasValue();

    Value getValue();
}
