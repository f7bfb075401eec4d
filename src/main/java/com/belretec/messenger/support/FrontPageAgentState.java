/*
 * Lists the front page widget modes, each tied to one string. Moshi uses that string through the
 * matching @Json name, and fromValue maps it back to a constant.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.Json;
import org.jetbrains.annotations.NotNull;

public enum FrontPageAgentState {
    @Json(name = "default-widget-mode")
    DEFAULT_WIDGET_MODE("default-widget-mode"),
    @Json(name = "form-without-conversation-widget-mode")
    FORM_WITHOUT_CONVERSATION_WIDGET_MODE("form-without-conversation-widget-mode");
    
    @NotNull
    public static final WidgetModeCompanion Companion = new WidgetModeCompanion(null);
    @NotNull
    private final String value;

    public final String getValue() {
        return this.value;
    }

    /** The mode whose value this is; the default mode for none or an unknown one. */
    public static FrontPageAgentState fromValue(String value) {
        // Scans both constants in order. A null argument matches neither, because equals is called
        // on the stored non-null value.
        for (FrontPageAgentState mode : values()) {
            if (mode.value.equals(value)) return mode;
        }
        return DEFAULT_WIDGET_MODE;
    }

    FrontPageAgentState(String str) {
        this.value = str;
    }
}
