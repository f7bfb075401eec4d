/*
 * Abstract source that subclasses implement to hand out a Random.
 */
package com.belretec.messenger.support

import java.util.Random

/** Source of the platform's [Random] for the calling thread. */
public abstract class PlatformRandom {
    public abstract fun getRandom(): Random
}
