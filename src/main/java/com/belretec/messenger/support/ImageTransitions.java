/*
 * Declares abstract queries for on, off and a given state set plus an update step. A static block
 * builds the shared ImageTarget constants when the class is loaded.
 */
package com.belretec.messenger.support;

public abstract class ImageTransitions {
    public static final ImageTarget STATE_ON;
    public static final ImageTarget STATE_OFF;
    public static final ImageTarget STATE_BOTH;

    static {
        new ImageTarget(0);
        STATE_ON = new ImageTarget(1);
        STATE_OFF = new ImageTarget(2);
        new ImageTarget(3);
        STATE_BOTH = new ImageTarget(4);
    }

    public abstract boolean isOff();

    public abstract boolean isOn();

    public abstract boolean isSet(int stateSet);

    public abstract boolean update(int stateSet, int other, boolean enabled);
}
