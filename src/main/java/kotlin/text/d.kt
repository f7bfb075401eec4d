/*
 * Finds the next delimiter in a character sequence and returns its index and length as a pair, or
 * null when none is left. An instance is called as a two-argument function with the sequence and a
 * start index. The mode field chooses between searching a char array and searching a list of
 * strings, and the boolean field is passed along as the case-insensitivity flag.
 */
package kotlin.text

/**
 * Finds the next delimiter at or after a start index.
 * [d] selects the mode: 0 searches for any char of the array in [i],
 * any other value searches for any string of the list in [i].
 */
class d(

    @JvmField val i: Any,

    @JvmField val e: Boolean,

    @JvmField val d: Int

) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        if (this.d == 0) {
            // A match here is always one char from the array, so the reported length is always 1.
            val idx = sequence.indexOfAny(this.i as CharArray, startIndex, this.e)
            if (idx < 0) {
                return null
            }
            return Pair(idx, 1)
        }
        @Suppress("UNCHECKED_CAST")
        val delimitersList = this.i as List<String>
        var foundElement: Pair<Int, String>? = null
        // A case-sensitive search for exactly one delimiter uses plain indexOf instead of the
        // per-index scan below.
        if (!this.e && delimitersList.size == 1) {
            val singleDelimiter = delimitersList.single()
            val idx = sequence.indexOf(singleDelimiter, startIndex)
            if (idx < 0) {
                foundElement = null
            } else {
                foundElement = Pair(idx, singleDelimiter)
            }
        } else {
            val startIndex2 = startIndex.coerceAtLeast(0)
            // The range includes sequence.length itself, so matching is also tried at the very
            // end. A start index past the length gives an empty range, so the result stays null.
            val indices: IntProgression = IntRange(startIndex2, sequence.length)
            val isString = sequence is String
            val increment = indices.step
            val last = indices.last
            var first = indices.first
            if ((increment > 0 && first <= last) || (increment < 0 && last <= first)) {
                while (true) {
                    val currentIndex = first
                    var obj: String? = null
                    // List order breaks ties: at a given index the first entry that matches wins,
                    // even if a longer later entry also matches there.
                    for (delimiterString in delimitersList) {
                        val matches = if (isString) c.j(delimiterString, 0, this.e, sequence as String, currentIndex, delimiterString.length) else delimiterString.regionMatchesImpl(0, sequence, currentIndex, delimiterString.length, this.e)
                        if (matches) {
                            obj = delimiterString
                            break
                        }
                    }
                    if (obj != null) {
                        foundElement = Pair(currentIndex, obj)
                        break
                    }
                    if (currentIndex == last) {
                        break
                    }
                    first += increment
                }
            }
        }
        if (foundElement != null) {
            // The matched string is turned into its length, so both modes return the same
            // index-and-length shape.
            return Pair(foundElement.first, foundElement.second.length)
        }
        return null
    }
}
