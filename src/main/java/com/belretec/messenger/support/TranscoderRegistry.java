/*
 * A registry of transcoder entries, each mapping a from class to a to class, searched while
 * holding the registry's lock. findTranscoder returns one transcoder for a class pair, and
 * findTranscoders lists the distinct target classes reachable from a source class.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import java.util.ArrayList;
import java.util.Iterator;

public class TranscoderRegistry {
    public final ArrayList transcoders = new ArrayList();

    public final synchronized ResourceTranscoder findTranscoder(Class cls, Class cls2) {
        // When cls already fits cls2, the unit transcoder is returned and the list is not
        // consulted.
        if (cls2.isAssignableFrom(cls)) {
            return UnitTranscoder.get();
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            // List order decides: the first entry whose from class accepts cls and whose to class
            // fits cls2 wins. If nothing matches, including when the list is empty, an
            // IllegalArgumentException names both classes.
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public final synchronized ArrayList findTranscoders(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            // The contains check keeps each to class once; with no match, an empty list is
            // returned instead of an exception.
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass) && !arrayList.contains(entry.toClass)) {
                arrayList.add(entry.toClass);
            }
        }
        return arrayList;
    }
}
