/*
 * Subclasses supply the Random instance through random().
 */
package com.belretec.messenger.support

import java.util.Random

/** Gives the platform's [Random] generator. */
public abstract class PlatformRandomBase {
    public abstract fun random(): Random
}
