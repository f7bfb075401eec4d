/*
 * Moshi adapter for a value stored as one JSON object that holds a label beside the subtype's own
 * fields. Reading peeks ahead to find the label, then hands the whole object to the adapter at the
 * same index. Writing finds the adapter and label at the index of the value's class in subtypes.
 * labels, subtypes and jsonAdapters must stay aligned index for index, and build() gives the
 * null-safe form.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes a value of one of several subtypes, chosen by the label stored under
 * {@link #labelKey}; labels, subtypes and adapters are parallel lists. Values with an unknown
 * label or subtype go to the fallback adapter, if there is one.
 */
public final class LabelledJsonAdapter extends JsonAdapter<Object> {
    public final String labelKey;
    public final List labels;
    public final List subtypes;
    public final List jsonAdapters;
    public final JsonAdapter fallbackJsonAdapter;
    public final JsonReader.Options labelKeyOptions;
    public final JsonReader.Options labelOptions;

    public LabelledJsonAdapter(String labelKey, List labels, List subtypes, List jsonAdapters, JsonAdapter fallbackJsonAdapter) {
        this.labelKey = labelKey;
        this.labels = labels;
        this.subtypes = subtypes;
        this.jsonAdapters = jsonAdapters;
        this.fallbackJsonAdapter = fallbackJsonAdapter;
        // Built once so that reads can match names and labels by index; the cast requires every
        // label to be a String.
        this.labelKeyOptions = JsonReader.Options.of(labelKey);
        this.labelOptions = JsonReader.Options.of((String[]) labels.toArray(new String[0]));
    }

    /** Returns this adapter wrapped so that JSON null reads and writes as null. */
    public final JsonAdapter build() {
        return nullSafe();
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // The peek leaves the real reader untouched, so the chosen adapter still sees the whole
        // object, label key included. Other names are skipped without failing.
        JsonReader peeked = reader.peekJson();
        peeked.setFailOnUnknown(false);
        int labelIndex;
        try {
            labelIndex = labelIndex(peeked);
        } finally {
            peeked.close();
        }
        // Only reachable when there is a fallback, since labelIndex throws otherwise.
        if (labelIndex == -1) {
            return this.fallbackJsonAdapter.fromJson(reader);
        }
        return ((JsonAdapter) this.jsonAdapters.get(labelIndex)).fromJson(reader);
    }

    private int labelIndex(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than labelKey are skipped along with their values; for example, in
            // {"id":1,"type":"a"} the "id" entry is passed over.
            if (reader.selectName(this.labelKeyOptions) == -1) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            int labelIndex = reader.selectString(this.labelOptions);
            // The unmatched label has not been read yet, so nextString can still quote it in the
            // message.
            if (labelIndex == -1 && this.fallbackJsonAdapter == null) {
                throw new JsonDataException("Expected one of " + this.labels + " for key '" + this.labelKey
                        + "' but found '" + reader.nextString() + "'. Register a subtype for this label.");
            }
            return labelIndex;
        }
        // Thrown whenever the object has no labelKey, whether or not a fallback exists.
        throw new JsonDataException("Missing label for " + this.labelKey);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // Matches the exact runtime class, so a subclass of a registered subtype goes to the
        // fallback.
        int labelIndex = this.subtypes.indexOf(value.getClass());
        JsonAdapter adapter;
        if (labelIndex == -1) {
            if (this.fallbackJsonAdapter == null) {
                throw new IllegalArgumentException("Expected one of " + this.subtypes + " but found " + value
                        + ", a " + value.getClass() + ". Register this subtype.");
            }
            adapter = this.fallbackJsonAdapter;
        } else {
            adapter = (JsonAdapter) this.jsonAdapters.get(labelIndex);
        }
        writer.beginObject();
        // The fallback writes no label; every other adapter writes it first, as in {"type":"a",
        // followed by its fields}.
        if (adapter != this.fallbackJsonAdapter) {
            writer.name(this.labelKey).value((String) this.labels.get(labelIndex));
        }
        // Flattening folds the delegate's own object into the one opened above, so the label and
        // the fields sit at one level.
        int flattenToken = writer.beginFlatten();
        adapter.toJson(writer, value);
        writer.endFlatten(flattenToken);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "LabelledJsonAdapter(" + this.labelKey + ")";
    }
}
