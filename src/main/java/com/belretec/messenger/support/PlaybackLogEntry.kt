/*
 * Records one playback sample with time, content position, rate and three flags; toString prints
 * it under the name Log.
 */
package com.belretec.messenger.support

import java.util.Date

data class PlaybackLogEntry(val time: Date, val contentTime: Double, val playbackRate: Double, val paused: Boolean, val muted: Boolean, val linearAd: Boolean) {
    override fun toString(): String {
        return "Log(time=$time, contentTime=$contentTime, playbackRate=$playbackRate, paused=$paused, muted=$muted, linearAd=$linearAd)"
    }
}
