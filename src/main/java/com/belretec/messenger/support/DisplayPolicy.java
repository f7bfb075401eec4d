/*
 * Wraps a JSON policy object and reduces its "type" string to an integer display type; equality
 * and hashing look only at the JSON object, not at the derived type.
 */
package com.belretec.messenger.support;

import java.util.Objects;

import org.json.JSONObject;

public final class DisplayPolicy {
    public final JSONObject json;
    public final int displayType;

    public DisplayPolicy(JSONObject json) {
        this.json = json;

        // Only "immediate" yields 1; "never", any other string and a missing key all yield 3.
        String policyTypeString = json.optString("type");

        if (!policyTypeString.equals("never")) {
            if (!policyTypeString.equals("immediate")) {
                this.displayType = 3;
            } else {
                this.displayType = 1;
            }
        } else {
            this.displayType = 3;
        }
    }

    /**
     * Without JSON the type is 1, the same as for "immediate", and json stays null.
     */
    public DisplayPolicy() {
        this.json = null;
        this.displayType = 1;
    }

    @Override
    public boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        } else if (!(obj instanceof DisplayPolicy)) {
            return false;
        } else {
            DisplayPolicy other = (DisplayPolicy)obj;
            return Objects.equals(this.json, other.json);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[] { this.json });
    }
}
