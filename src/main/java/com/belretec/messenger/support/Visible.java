/*
 * Extends DisplayElement with a getter for the element's VisibilityState.
 */
package com.belretec.messenger.support;

public interface Visible extends DisplayElement {
    VisibilityState getVisibility();
}
