/*
 * Reads and writes a JSON object by setting and getting fields reflectively, driven by a map from
 * JSON names to field bindings. Reading builds an empty instance and then assigns each known
 * name's decoded value. Writing emits every binding in the map's key order.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

public final class ReflectiveJsonAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(1);
    public final FieldInfo[] bindings;
    public final BundleUtils objectConstructor;
    public final JsonReader.Options options;

    public ReflectiveJsonAdapter(BundleUtils constructor, TreeMap treeMap) {
        this.objectConstructor = constructor;
        // A TreeMap yields values and keys in the same sorted order, so bindings[i] belongs to the
        // i-th name in options. That lets the index from selectName index bindings directly.
        this.bindings = (FieldInfo[]) treeMap.values().toArray(new FieldInfo[treeMap.size()]);
        this.options = JsonReader.Options.of((String[]) treeMap.keySet().toArray(new String[treeMap.size()]));
    }

    @Override
    public final Object read(JsonSource jsonReader) {
        try {
            Object instance = this.objectConstructor.newInstance();
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    int index = jsonReader.selectName(this.options);
                    // Names not in options (-1) are skipped together with their values.
                    if (index == -1) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        FieldInfo binding = this.bindings[index];
                        // A name repeated in the input is set again, so its last value wins.
                        binding.field.set(instance, binding.descriptor.read(jsonReader));
                    }
                }
                jsonReader.endObject();
                return instance;
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            // Exceptions thrown by the constructor are unwrapped through Util.rethrowCause.
            Util.rethrowCause(e3);
            throw null;
        } catch (IllegalAccessException e4) {
            throw new AssertionError();
        }
    }

    @Override
    public final void write(JsonSink jsonWriter, Object obj) {
        try {
            jsonWriter.beginObject();
            for (FieldInfo binding : this.bindings) {
                // With keys "age" and "name", age is always written before name, whatever the
                // field order in the class.
                jsonWriter.name(binding.name);
                binding.descriptor.write(jsonWriter, binding.field.get(obj));
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        return "JsonAdapter(" + this.objectConstructor + ")";
    }
}
