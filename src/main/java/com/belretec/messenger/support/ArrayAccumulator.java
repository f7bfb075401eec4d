/*
 * Collects values into one public ArrayList sized at construction, taking single items through add
 * and spreading arrays, collections, iterables or iterators through addAll; callers read the list
 * straight from the field.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ArrayAccumulator {

    public final ArrayList items;

    public ArrayAccumulator(int capacity) {
        super();
        this.items = new ArrayList(capacity);
    }

    public final void add(Object item) {
        this.items.add(item);
    }

    /**
     * Type checks run in order: null adds nothing, a non-empty object array is bulk-copied, a
     * Collection goes through ArrayList.addAll, another Iterable is walked, an Iterator is
     * drained, and anything else, such as an int[], throws UnsupportedOperationException. An empty
     * array falls through and adds nothing.
     */
    public final void addAll(Object values) {
        if(values == null) {
            return;
        }
        ArrayList list = this.items;
        if(values instanceof Object[]) {
            Object[] array = (Object[])values;
            if(((Object[])values).length > 0) {
                // Growing once to size plus length avoids repeated reallocation while
                // Collections.addAll appends.
                list.ensureCapacity(list.size() + ((Object[])values).length);
                Collections.addAll(list, array);
                return;
            }
        }
        else if(values instanceof Collection) {
            list.addAll(((Collection)values));
            return;
        }
        else {
            if(values instanceof Iterable) {
                for(Object element: ((Iterable)values)) {
                    list.add(element);
                }
                return;
            }
            if(!(values instanceof Iterator)) {
                throw new UnsupportedOperationException("Don\'t know how to spread " + values.getClass());
            }
            while(((Iterator)values).hasNext()) {
                list.add(((Iterator)values).next());
            }
        }
    }
}
