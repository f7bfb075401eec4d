/*
 * Exposes a float scale and a String label.
 */
package com.belretec.messenger.support;

public interface LabeledScaled {
    float getScale();

    String getLabel();
}
