/*
 * Moshi adapter factory that serves one raw type by building a LabelledJsonAdapter from a label
 * key, parallel lists of labels and subtypes, and a fallback delegate adapter. Instances are never
 * changed in place. withLabel and withDelegate each return a new factory, and create resolves an
 * adapter for each subtype at request time.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LabelledTypeFactory implements JsonAdapter.Factory {
    public final JsonAdapter delegate;
    public final String label;
    /**
     * Parallel to types: the label at index i names the subtype at index i.
     */
    public final List labels;
    public final Class rawType;
    public final List types;

    public LabelledTypeFactory(Class cls, String str, List list, List list2, JsonAdapter jsonAdapter) {
        this.rawType = cls;
        this.label = str;
        this.labels = list;
        this.types = list2;
        this.delegate = jsonAdapter;
    }

    @Override
    public final JsonAdapter create(Type type, Set set, Moshi moshi) {
        // Returning null lets Moshi try other factories. A request for any other raw type, or one
        // carrying qualifier annotations, is declined.
        if (com.squareup.moshi.Types.getRawType(type) != this.rawType || !set.isEmpty()) {
            return null;
        }
        List list = this.types;
        // Adapters are resolved in list order so that each one keeps the same index as its label
        // and type.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(moshi.adapter((Type) list.get(i)));
        }
        return new LabelledJsonAdapter(this.label, this.labels, this.types, arrayList, this.delegate).build();
    }

    public final LabelledTypeFactory withDelegate(JsonAdapter jsonAdapter) {
        return new LabelledTypeFactory(this.rawType, this.label, this.labels, this.types, jsonAdapter);
    }

    /**
     * Adds one label-to-subtype pair. A null label throws NullPointerException and a repeated
     * label throws IllegalArgumentException, while the class is not checked.
     */
    public final LabelledTypeFactory withLabel(Class cls, String str) {
        if (str == null) {
            throw new NullPointerException("label == null");
        } else if (this.labels.contains(str)) {
            throw new IllegalArgumentException("Labels must be unique.");
        } else {
            // Copies both lists before appending, so this factory stays unchanged. For example,
            // labels [a] with types [A], plus (B, "b"), yields [a, b] and [A, B].
            ArrayList arrayList = new ArrayList(this.labels);
            arrayList.add(str);
            ArrayList arrayList2 = new ArrayList(this.types);
            arrayList2.add(cls);
            return new LabelledTypeFactory(this.rawType, this.label, arrayList, arrayList2, this.delegate);
        }
    }
}
