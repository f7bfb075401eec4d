/*
 * Mutable holder for JSON fields, a date and a long. One constructor assigns each field from a
 * JsonSource; the other leaves the objects null and the long at zero.
 */
package com.belretec.messenger.support;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonPayload {
    public JSONObject data;
    public Date date;
    public JSONArray items;
    public JSONObject attributes;
    public long value;
    public JSONArray extras;

    public JsonPayload(JsonSource jsonSource) {
        this.data = jsonSource.data;
        this.date = jsonSource.date;
        this.items = jsonSource.items;
        this.attributes = jsonSource.attributes;
        this.value = jsonSource.value;
        this.extras = jsonSource.extras;
    }

    public JsonPayload() {
    }
}
