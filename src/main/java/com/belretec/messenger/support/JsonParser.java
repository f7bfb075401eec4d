/*
 * Contract that turns a JSONObject, read together with a context, into a JsonModel.
 */
package com.belretec.messenger.support;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    JsonModel parse(JsonContext context, JSONObject data) throws JSONException;
}
