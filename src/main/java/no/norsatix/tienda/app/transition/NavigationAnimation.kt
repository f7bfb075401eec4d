package no.norsatix.tienda.app.transition

import com.belretec.messenger.support.Cs2
import com.belretec.messenger.support.K82
import com.belretec.messenger.support.Pd
import com.belretec.messenger.support.Qx
import com.belretec.messenger.support.nh0
import com.belretec.messenger.support.oh0
import com.belretec.messenger.support.qe0
import com.belretec.messenger.support.re0

// Slide-only transitions: horizontal ones run for 300 ms, vertical ones for 700 ms.
object NavigationAnimation {
    /**
     * Offsets are in pixels of the full size, so the content starts or ends exactly one screen
     * away; a 1080 px width starts slideInLeft at -1080.
     */
    val slideInLeft: qe0 =
        re0(Cs2(null, K82(Qx(3) { slideInLeftOffset(it) }, Pd.d(300, 0, null, 6)), null, null, false, null, 61, null))

    val slideOutLeft: nh0 =
        oh0(Cs2(null, K82(Qx(5) { slideOutLeftOffset(it) }, Pd.d(300, 0, null, 6)), null, null, false, null, 61, null))

    val slideInRight: qe0 =
        re0(Cs2(null, K82(Qx(3) { slideInRightOffset(it) }, Pd.d(300, 0, null, 6)), null, null, false, null, 61, null))

    val slideOutRight: nh0 =
        oh0(Cs2(null, K82(Qx(5) { slideOutRightOffset(it) }, Pd.d(300, 0, null, 6)), null, null, false, null, 61, null))

    /**
     * Vertical slides run longer at 700 ms against 300 ms for horizontal ones.
     */
    val slideInBottom: qe0 =
        re0(Cs2(null, K82(Qx(4) { slideInBottomOffset(it) }, Pd.d(700, 0, null, 6)), null, null, false, null, 61, null))

    val slideOutBottom: nh0 =
        oh0(Cs2(null, K82(Qx(6) { slideOutBottomOffset(it) }, Pd.d(700, 0, null, 6)), null, null, false, null, 61, null))

    /**
     * A negative offset places the content off the left edge.
     */
    private fun slideInLeftOffset(fullWidth: Int) = -fullWidth

    private fun slideOutLeftOffset(fullWidth: Int) = -fullWidth

    private fun slideInRightOffset(fullWidth: Int) = fullWidth

    private fun slideOutRightOffset(fullWidth: Int) = fullWidth

    /**
     * A positive height offset places the content below the bottom edge.
     */
    private fun slideInBottomOffset(fullHeight: Int) = fullHeight

    private fun slideOutBottomOffset(fullHeight: Int) = fullHeight
}
