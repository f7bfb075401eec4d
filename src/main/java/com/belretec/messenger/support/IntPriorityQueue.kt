/*
 * Keeps ints in an array-backed binary max-heap. push sifts a new value up from the end, and pop
 * takes the root and restores order by sifting down, repeating while the root still equals the
 * popped value.
 */
package com.belretec.messenger.support

// Max-heap of ints kept in a list; the largest value sits at index 0.
class IntPriorityQueue(
    val heap: MutableList<Int> = ArrayList()
) {

    // Values equal to the current first or last element are not added again.
    fun push(value: Int) {
        if (heap.isNotEmpty()) {
            // Only the two ends are checked, so a duplicate deeper in the heap can still be added;
            // pop later removes every copy that reaches the root.
            if (heap[0] == value || heap[heap.size - 1] == value) {
                return
            }
        }
        var size = heap.size
        heap.add(value)
        while (size > 0) {
            // The parent of slot size is (size - 1) / 2: for size 4, (5 >>> 1) - 1 = 1.
            val parent = (size + 1).ushr(1) - 1
            val heapValueAtPos = heap.get(parent).toInt()
            if (value <= heapValueAtPos) {
                break
            }
            // Parents are shifted down into the hole, and value is written once, at the slot where
            // the loop stops.
            heap[size] = heapValueAtPos
            size = parent
        }
        heap[size] = value
    }

    // Removes the maximum together with every duplicate of it and returns it.
    fun pop(): Int {
        var poppedVal = 0
        if (heap.size > 0) {
            poppedVal = heap[0]
            // For [5, 5, 3], the first pass leaves [5, 3], the second leaves [3], and pop returns
            // 5.
            while (heap.isNotEmpty()) {
                if (heap[0] == poppedVal) {
                    // The last element fills the root; with one element left this empties the heap
                    // and the loop ends.
                    heap[0] = heap.last()
                    heap.removeAt(heap.size - 1)
                    val heapSize = heap.size
                    // Only indices below half have a left child; children sit at 2 * index + 1 and
                    // 2 * index + 2.
                    val half = heap.size.ushr(1)
                    var index = 0
                    while (index < half) {
                        val indexValue = heap[index]
                        val leftChildPos = (index + 1) * 2 - 1
                        val leftChildVal = heap[leftChildPos]
                        val rightChildPos = (index + 1) * 2
                        if (rightChildPos < heapSize) {
                            val rightChildVal = heap[rightChildPos]
                            // The larger child is promoted; on a tie the left child is the one
                            // compared.
                            if (rightChildVal > leftChildVal) {
                                if (rightChildVal > indexValue) {
                                    heap[index] = rightChildVal
                                    heap[rightChildPos] = indexValue
                                    index = rightChildPos
                                } else {
                                    break
                                }
                            } else if (leftChildVal > indexValue) {
                                heap[index] = leftChildVal
                                heap[leftChildPos] = indexValue
                                index = leftChildPos
                            } else {
                                break
                            }
                        } else if (leftChildVal > indexValue) {
                            heap[index] = leftChildVal
                            heap[leftChildPos] = indexValue
                            index = leftChildPos
                        } else {
                            break
                        }
                    }
                } else {
                    break
                }
            }
            return poppedVal
        } else {
            error("Set is empty")
        }
    }
}
