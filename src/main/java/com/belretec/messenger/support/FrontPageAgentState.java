package com.belretec.messenger.support;

import com.squareup.moshi.Json;
import org.jetbrains.annotations.NotNull;

/**
 * For each constant, the wire name and the stored value are the same string, and getValue returns
 * it.
 */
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

    FrontPageAgentState(String str) {
        this.value = str;
    }
}
