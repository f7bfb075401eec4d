/*
 * Both mapping methods ignore the converter and build a ClockConfig from durationMillis, delay and
 * easing; equality compares all three fields.
 */
package com.belretec.messenger.support

class GridCells(
    val durationMillis: Int = 300,
    val delay: Int = 0,
    val easing: EasingCurve = EasingDefaults.easing
) : FlowMapper {
    override fun mapStreamSpec(converter: FiniteVectorConverter): ClockConfig = ClockConfig(durationMillis, delay, easing)
    override fun mapStreamSpecFor(converter: DurationVectorConverter): ClockConfig = ClockConfig(durationMillis, delay, easing)

    override fun equals(other: Any?): Boolean =
        other is GridCells && other.durationMillis == durationMillis && other.delay == delay && other.easing == easing

    /**
     * With 300, 0 and an easing hash of e, this gives (300 * 31 + e) * 31 + 0.
     */
    override fun hashCode(): Int = (durationMillis * 31 + easing.hashCode()) * 31 + delay
}
