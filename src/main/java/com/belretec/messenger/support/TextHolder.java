/*
 * Token subclass with type 5 that holds one string; reset clears it, and toString returns it,
 * which may be null.
 */
package com.belretec.messenger.support;

public class TextHolder extends JsonTokenBase {
    public String text;

    public TextHolder() {
        type = 5;
    }

    @Override
    public final JsonTokenBase reset() {
        this.text = null;
        return this;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
