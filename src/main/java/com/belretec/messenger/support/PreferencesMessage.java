package com.belretec.messenger.support;

public final class PreferencesMessage extends androidx.datastore.preferences.protobuf.g implements PreferencesOrBuilder {
    public PreferencesMessage(androidx.datastore.preferences.protobuf.h hVar) {
        super(hVar);
    }
}
