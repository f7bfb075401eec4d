/*
 * Reads one action button's settings from a JSON object into final fields, using the opt getters
 * so that a missing key gives a default instead of an exception.
 */
package com.belretec.messenger.support;

import com.iterable.iterableapi.IterableAction;
import org.json.JSONObject;

public final class ActionButton {
    public final String identifier;
    public final String title;
    public final String buttonType;
    public final boolean openApp;
    public final IterableAction action;
    public final String inputPlaceholder;

    public ActionButton(JSONObject object) {
        identifier = object.optString("identifier");
        title = object.optString("title");
        // A missing buttonType gives "default" and a missing openApp gives true, while a missing
        // identifier, title or inputPlaceholder gives an empty string.
        buttonType = object.optString("buttonType", "default");
        openApp = object.optBoolean("openApp", true);
        object.optBoolean("requiresUnlock", true);
        object.optInt("icon", 0);
        inputPlaceholder = object.optString("inputPlaceholder");
        object.optString("inputTitle");

        JSONObject actionObject = object.optJSONObject("action");
        // action stays null when the key is absent or does not hold a JSON object.
        action = actionObject != null ? new IterableAction(actionObject) : null;
    }
}
