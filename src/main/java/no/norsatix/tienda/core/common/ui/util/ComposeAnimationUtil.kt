package no.norsatix.tienda.core.common.ui.util

import com.belretec.messenger.support.AJ1
import com.belretec.messenger.support.BS0
import com.belretec.messenger.support.D82
import com.belretec.messenger.support.KR0
import com.belretec.messenger.support.Pd
import com.belretec.messenger.support.WG0
import com.belretec.messenger.support.ie0
import com.belretec.messenger.support.yR

fun expandWidth(time: Int): D82 {
    return KR0.i(1) { initialSize: WG0, targetSize: WG0 ->
        val keyframes = BS0.b()
        keyframes.a = time
        // Starts with the initial width and the target height
        keyframes.a(0, WG0(AJ1.d((initialSize.a shr 32).toInt(), (targetSize.a and 0xffffffffL).toInt())))
        BS0(keyframes)
    }
}

fun shrinkWidth(time: Int): D82 {
    return KR0.i(1) { initialSize: WG0, targetSize: WG0 ->
        val keyframes = BS0.b()
        keyframes.a = time
        // Ends with the target width and the initial height
        keyframes.a(time, WG0(AJ1.d((targetSize.a shr 32).toInt(), (initialSize.a and 0xffffffffL).toInt())))
        BS0(keyframes)
    }
}

fun fade(time: Int): yR {
    // Both fade-in and fade-out run for the same duration, so the entering and leaving content
    // cross-fade.
    return KR0.a0(ie0.b(Pd.d(time, 0, null, 6), 0.0f, 2), ie0.c(Pd.d(time, 0, null, 6), 2))
}
