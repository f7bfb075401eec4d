/*
 * Enumerates knowledge sources, each mapped by Moshi through a @Json name that getStringValue also
 * returns.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum KnowledgeSource {
    @Json(name = "elevio")
    ELEVIO("elevio"),
    @Json(name = "dixa_knowledge")
    NATIVE_KNOWLEDGE("dixa_knowledge"),
    UNKNOWN("");
    
    @NotNull
    public static final KnowledgeSourceCompanion Companion = new KnowledgeSourceCompanion(null);
    @NotNull
    private final String stringValue;

    KnowledgeSource(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
