package com.belretec.messenger.support

/**
 * Helper class for tiebreaking.
 */
object PriorityComparator : Comparator<OrderedNode> {

    /**
     * Orders by descending [OrderedNode.zIndex], and breaks ties by
     * the nodes' hash codes.
     */
    override fun compare(first: OrderedNode, second: OrderedNode): Int {
        // Higher zIndex sorts first, so the second priority is compared against the first below.
        val firstPriority = first.zIndex
        val secondPriority = second.zIndex
        if (firstPriority == secondPriority) {
            // Equal hash codes on distinct nodes still compare as zero, so ties are not always
            // broken.
            return first.hashCode().compareTo(second.hashCode())
        }
        return secondPriority.compareTo(firstPriority)
    }
}
