/*
 * Two view modes, each carrying the lower-case string stored in value.
 */
package com.belretec.messenger.support;

public enum ViewMode {
    MAP("map"),
    VIEWPORT("viewport");
    
    public final String value;

    private ViewMode(String str) {
        this.value = str;
    }

}
