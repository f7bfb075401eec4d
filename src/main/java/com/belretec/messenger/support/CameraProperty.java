/*
 * Six camera attributes: center, zoom, bearing, pitch, anchor and padding.
 */
package com.belretec.messenger.support;

public enum CameraProperty {
    CENTER, ZOOM, BEARING, PITCH, ANCHOR, PADDING
}
