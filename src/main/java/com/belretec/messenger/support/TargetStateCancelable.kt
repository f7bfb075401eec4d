package com.belretec.messenger.support

import com.mapbox.common.Cancelable

/**
 * Holds a target state, and cancel does nothing, so calling it any number of times has no effect.
 */
internal class TargetStateCancelable(val targetState: TargetState) : Cancelable {
    override fun cancel() {
        // 취소 시 수행할 작업이 없습니다.
    }
}
