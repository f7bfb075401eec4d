package com.belretec.messenger.support;

import androidx.datastore.preferences.protobuf.MessageLiteOrBuilder;

/** Read access to the preferences message or its builder. */
public interface PreferencesOrBuilder extends MessageLiteOrBuilder {
}
