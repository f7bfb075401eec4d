/*
 * Adds nothing to BaseScreenMarker; implementing it only tags a type.
 */
package com.belretec.messenger.support;

public interface ScreenMarker extends BaseScreenMarker {
}
