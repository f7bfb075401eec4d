/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread gets its own generator.
 */
package com.belretec.messenger.support

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class RandomProvider : PlatformRandomBase() {
    override fun random(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }
}
