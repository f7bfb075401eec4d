/*
 * Hands out a per-thread Random from its RandomThreadLocal on every call to getRandom.
 */
package com.belretec.messenger.support

import java.util.Random

public class RandomHolder : PlatformRandom() {
    val randomLocal = RandomThreadLocal()
    public override fun getRandom(): Random {
        return randomLocal.get()
    }
}
