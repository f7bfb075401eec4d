/*
 * While enabled, this animator target converts each animated value to a double, applies it to the
 * pending targets' bearing and passes it to the bearing-change handler.
 */
package com.belretec.messenger.support

class BearingValueListener(@JvmField val indicatorBearingChangedListener: IndicatorBearingChangedListener) : MultiTargetAnimator(TimestampSource.DOUBLE) {
    @JvmField
    var enabled: Boolean = true

    override fun applyValue(fraction: Float, value: Any?) {
        val value_ = (value as Number).toDouble()
        if (!this.enabled) {
            return
        }
        this.pendingTargets?.updateBearing(value_)
        (this.indicatorBearingChangedListener as BearingChangeHandler).onBearingChanged(value_)
    }
}
