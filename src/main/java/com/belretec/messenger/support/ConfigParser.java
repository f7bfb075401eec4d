/*
 * Single-method contract: build ConfigMetadata from a snapshot and its settings JSON.
 */
package com.belretec.messenger.support;

import org.json.JSONObject;

/**
 * Turns Crashlytics settings JSON into settings.
 */
public interface ConfigParser {
    ConfigMetadata parse(ConfigSnapshot snapshot, JSONObject object);
}
