/*
 * Mutable bag of public fields, all unset until assigned: references start null and value starts
 * 0.
 */
package com.belretec.messenger.support;

import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

/** The parts a {@link JsonPayload} is built from. */
public class JsonSource {
    public JSONObject data;
    public Date date;
    public JSONArray items;
    public JSONObject attributes;
    public long value;
    public JSONArray extras;
}
