/*
 * Shortens a stack trace by collapsing consecutive repeats of the same block of frames, keeping at
 * most maxRepetitions copies of each run; the no-argument constructor keeps one.
 */
package com.belretec.messenger.support;

import java.util.HashMap;

public class StackTraceCollapser implements StackTraceTrimmer {
    public final int maxRepetitions;

    public StackTraceCollapser() {
        this(1);
    }

    public StackTraceCollapser(int maxRepetitions) {
        this.maxRepetitions = maxRepetitions;
    }


    @Override
    public final StackTraceElement[] collapseRepeats(StackTraceElement[] stacktrace) {
        // Maps each frame to the index where it was last kept or matched, so finding frame X again
        // at index t proposes a repeated block of length t - key.
        HashMap indexMap = new HashMap();
        StackTraceElement[] filtered = new StackTraceElement[stacktrace.length];
        int repeats = 1;
        int filteredIndex = 0;
        for(int t = 0; t < stacktrace.length; ++t) {
            StackTraceElement element = stacktrace[t];
            Integer key = (Integer) indexMap.get(element);
            // The length check ensures the candidate block starting at t fits inside the array
            // before it is compared element by element.
            if(key != null && t + t - key <= stacktrace.length) {
                boolean matches = true;
                for(int n = 0; n < t - key; ++n) {
                    if(!stacktrace[key + n].equals(stacktrace[t + n])) {
                        matches = false;
                        break;
                    }
                }
                // Example with maxRepetitions 1 and frames A,B,A,B,A,B,C. At t=2, A was last seen
                // at 0, so the block A,B repeats. Since repeats is already 1, nothing is copied
                // and t jumps to 4, where the same happens again. C is then appended, giving
                // A,B,C.
                if(matches) {
                    int shift = t - key;
                    if(repeats < this.maxRepetitions) {
                        System.arraycopy(stacktrace, t, filtered, filteredIndex, shift);
                        filteredIndex += shift;
                        ++repeats;
                    }
                    // Remember where this element was last seen, then skip the repeated block
                    indexMap.put(element, t);
                    t += shift - 1;
                    continue;
                }
            }

            filtered[filteredIndex++] = stacktrace[t];
            // Any frame that does not start a repeat ends the current run, so the count starts
            // over.
            repeats = 1;
            indexMap.put(element, t);
        }

        StackTraceElement[] result = new StackTraceElement[filteredIndex];
        System.arraycopy(filtered, 0, result, 0, filteredIndex);
        // When nothing was dropped, the original array itself is returned, not a copy.
        return result.length >= stacktrace.length ? stacktrace : result;
    }
}
