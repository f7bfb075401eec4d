package com.belretec.messenger.support

/**
 * [TimelineSpec] with a fixed [period] and [offset] in milliseconds. Its samples
 * are taken from an internal [VectorTimeline] built from both and the given curve.
 *
 * @param periodMillis period of the timeline
 * @param offsetMillis offset of the timeline
 * @param curve timing curve of the timeline
 */
internal class ClockConfig(
    private val periodMillis : Int = 300,
    private val offsetMillis: Int = 0,
    curve: TimingCurve = TimingCurves.standard,
) : TimelineSpec {
    /**
     * Built once from the constructor values, which never change afterwards.
     */
    private val timeline = VectorTimeline(ScalarTimeline(periodMillis, offsetMillis, curve))

    override val isEnabled = false
    override val offset get() = offsetMillis

    override fun sampleAt(l: Long, v0: ValueVector, v1: ValueVector, v2: ValueVector) =
        timeline.valueAt(l, v0, v1, v2)

    override fun sample(v0: ValueVector, v1: ValueVector, v2: ValueVector): ValueVector {
        // Samples at the end of the whole run; defaults 300 ms and 0 offset give 300,000,000 ns.
        val duration = computeDurationNanos(v0, v1, v2)
        return timeline.valueAt(duration, v0, v1, v2)
    }

    /**
     * Returns the timeline's delta at that time, not its value.
     */
    override fun sampleDelegate(l: Long, v0: ValueVector, v1: ValueVector, v2: ValueVector) =
        timeline.deltaAt(l, v0, v1, v2)

    // Period plus offset, converted from milliseconds to nanoseconds.
    override fun computeDurationNanos(v0: ValueVector, v1: ValueVector, v2: ValueVector) = (period + offset) * 1_000_000L

    override val period get() = periodMillis
}
