/*
 * Contract for a sessions settings source: fetch suspends while loading, and the three getters are
 * plain, non-suspending reads.
 */
package com.belretec.messenger.support

/**
 * A source of Firebase sessions settings; each getter returns null when the source doesn't set it.
 */
interface SessionConfigSource {
    suspend fun fetch()

    fun getSamplingRate(): Double?

    fun getRestartTimeout(): RestartTimeout?

    fun getSessionsEnabled(): Boolean?
}
