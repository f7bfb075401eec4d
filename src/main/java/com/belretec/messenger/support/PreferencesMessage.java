/*
 * Builder for the datastore preferences protobuf message; it passes the given message instance to
 * the GeneratedMessageLite builder.
 */
package com.belretec.messenger.support;

public final class PreferencesMessage extends androidx.datastore.preferences.protobuf.GeneratedMessageLite.Builder implements PreferencesOrBuilder {
    public PreferencesMessage(androidx.datastore.preferences.protobuf.GeneratedMessageLite hVar) {
        super(hVar);
    }
}
