/*
 * Holds a block of channel cells in one atomic array, with two slots per cell, and settles a cell
 * when its waiting sender or receiver is cancelled. onCancellation reads the element first and
 * then loops on the cell's state slot. A waiter is swapped for an interrupted marker by
 * compare-and-set, then its element is cleared and cleaned up. A resumed cell only has its element
 * dropped, a cell in a passing state is read again, and a finished or interrupted cell is left
 * alone. cleanUp reports a receiver's cell to the owning channel by its channel-wide number before
 * calling cleanPrev.
 */
package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

class BufferedSegment(id: Long, prev: BufferedSegment?, val segmentList: ChannelImpl?, cellsPerSegment: Int) : SegmentBase(id, prev, cellsPerSegment) {

    override fun segmentSize(): Int {
        return ChannelConstants.SEGMENT_SIZE
    }

    // Each cell takes two slots: the element at 2 * index and its state at 2 * index + 1.
    val slots = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)

    override fun onCancellation(context: CoroutineContext, index:Int){
        // Indices from the upper half of the range denote a cancelled sender.
        val isSenderCancellation = index >= ChannelConstants.SEGMENT_SIZE
        // Maps a sender index back to its cell, so SEGMENT_SIZE + 3 becomes cell 3 with
        // isSenderCancellation true.
        val index = if (isSenderCancellation) index - ChannelConstants.SEGMENT_SIZE else index
        // The element is read before any branch clears it, so the callback still receives the
        // dropped value.
        val element = slots.get(2 * index)
        while (true) {
            val state = getState(index)
            when {
                state is SendWaiter  || state is ReceiveWaiter -> {
                    // The compare-and-set fails if another thread changed the state after it was
                    // read, and the loop then runs again on the new state.
                    if (casState(index, state, if (isSenderCancellation) ChannelConstants.INTERRUPTED_SEND else ChannelConstants.INTERRUPTED_RECEIVE)) {
                        setElement(index, null) //sets the element to be empty.
                        // A receiver cancellation passes isReceiver true, and a sender
                        // cancellation passes false.
                        cleanUp(index, !isSenderCancellation)
                        // Only sender cancellations hand the element to the channel's
                        // onElementDropped callback, and only when one is set.
                        if (isSenderCancellation) segmentList!!.onElementDropped?.callOnCancellation(element, context)
                        return
                    }
                }
                state === ChannelConstants.RESUMED_SEND || state === ChannelConstants.RESUMED_RECEIVE -> {
                    setElement(index, null)
                    if (isSenderCancellation) segmentList!!.onElementDropped?.callOnCancellation(element, context)
                    return
                }
                state === ChannelConstants.IN_BUFFER || state === ChannelConstants.RESUMING -> {
                    // The cell is still changing, read its state again.
                    continue
                }
                state === ChannelConstants.INTERRUPTED_SEND || state === ChannelConstants.INTERRUPTED_RECEIVE -> {
                    return
                }
                state === ChannelConstants.DONE -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }

    fun casState(index: Int, expected: Any?, update: Any?) =
        slots.compareAndSet(2 * index + 1, expected, update)

    fun getState(index: Int) = slots.get(2 * index + 1)

    fun cleanUp(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            // The channel-wide cell number is id * SEGMENT_SIZE + index. For example, cell 5 of
            // segment 2 reports 2 * SEGMENT_SIZE + 5.
            segmentList!!.onSegmentCleared(this.id * ChannelConstants.SEGMENT_SIZE + index )
        }
        cleanPrev()
    }

    fun setElement(index: Int, value: Any?) {
        slots.set(2 * index, value)
    }

    fun setStateSlot(index: Int, value: SlotWaiter) {
        slots.set(2 * index + 1, value)
    }

}
