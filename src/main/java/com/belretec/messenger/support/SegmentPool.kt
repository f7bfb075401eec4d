package com.belretec.messenger.support

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * Each thread is mapped to one of several stacks of segments guarded by an [AtomicReference];
 * each stack is capped at 64 KiB.
 */
public object SegmentPool {
    @JvmField
    val EMPTY_SEGMENT: Segment = Segment(ByteArray(0), 0, 0, false, false)

    @JvmField
    val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    // Pool of lock-free stacks, for most segment allocations/recycling ops.
    // While a stack is being changed, its head is swapped for EMPTY_SEGMENT.
    // DO NOT mutate AtomicReference to stack head if current head is equal to EMPTY_SEGMENT
    @JvmField
    val hashBuckets = Array<AtomicReference<Segment?>>(HASH_BUCKET_COUNT) { AtomicReference() }

    /**
     * Returns an empty segment. This either allocates a new empty segment, or borrows one from the pool.
     */
    @JvmStatic
    public fun obtain(): Segment {
        // HASH_BUCKET_COUNT is a power of two, so masking the thread id picks a bucket; with 4
        // buckets, thread 13 maps to 13 and 3 = 1.
        val hashBucketIndex = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt() // round power of two
        val hashBucket = hashBuckets[hashBucketIndex]

        // Swapping in EMPTY_SEGMENT locks the bucket; every branch below must store a real head
        // back or it stays locked.
        val segment = hashBucket.getAndSet(EMPTY_SEGMENT)

        return when {
            // Another thread holds the bucket, so the pool is bypassed rather than waited on.
            segment === EMPTY_SEGMENT -> Segment() // We lost the race for a segment. Return a fresh instance.
            segment == null -> {
                hashBucket.set(null)
                Segment() // Pool is empty. Didn't have a segment on top to return.
            }
            else -> {
                hashBucket.set(segment.next)
                segment.next = null
                // On a pooled segment limit holds the running byte total of the stack, so it is
                // reset before handing out.
                segment.limit = 0
                segment
            }
        }
    }

    /**
     * Recycles the [segment] and pushes it into the pool. The caller mustn't use [segment]
     * after it was recycled.
     */
    @JvmStatic
    public fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val hashBucketIndex = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt() // round power of two
        val hashBucket = hashBuckets[hashBucketIndex]

        val oldTop = hashBucket.getAndSet(EMPTY_SEGMENT)
        // The bucket is locked elsewhere; the segment is dropped for GC rather than waiting.
        if (oldTop === EMPTY_SEGMENT) return // Pool of this thread is being currently mutated, no-op

        val oldTopSize = oldTop?.limit ?: 0
        // The head's limit is the stack's total size, so one comparison enforces the 64 KiB cap.
        if (oldTopSize >= 64 * 1024) {
            hashBucket.set(oldTop) // Pool is full
            return
        }

        // Push the segment to the top of the pool.
        segment.next = oldTop
        segment.pos = 0
        // Each segment adds 8192 bytes; pushing onto a stack totalling 16384 records 24576 on the
        // new head.
        segment.limit = oldTopSize + 8192
        hashBucket.set(segment)
    }
}
