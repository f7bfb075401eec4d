/*
 * Carries contentType, filename, label and input fields with no logic of its own.
 */
package com.belretec.messenger.support;

public final class SourceBuilder extends mG0.a {
    public String contentType;
    public String filename;
    public String label;
    public SourceInput input;
}
