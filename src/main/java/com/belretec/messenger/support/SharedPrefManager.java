/*
 * Reads a per-app vision logging flag from shared preferences. The static block registers a
 * component definition that depends on FirebaseAppInfo and Context, so instances come from
 * ComponentFactory.SHARED_PREF_MANAGER.
 */
package com.belretec.messenger.support;

import android.content.Context;

public final class SharedPrefManager {
    public static final ComponentDefinition mlKitComponent;
    public final Context context;
    public final String firebaseAppName;

    static {
        new Logger2("SharedPrefManager", "");
        ComponentDefinitionBuilder builder = ComponentDefinition.builder(SharedPrefManager.class);
        builder.add(ComponentDependency.of(FirebaseAppInfo.class));
        builder.add(ComponentDependency.of(Context.class));
        builder.factory = ComponentFactory.SHARED_PREF_MANAGER;
        mlKitComponent = builder.build();
    }

    public SharedPrefManager(FirebaseAppInfo firebaseAppInfo, Context context2) {
        this.context = context2;
        // The suffix used for the preference key comes from app.getDeviceId().
        this.firebaseAppName = firebaseAppInfo.app.getDeviceId();
    }

    /**
     * The key is "logging_vision_" followed by firebaseAppName, so a name of "a" reads
     * "logging_vision_a". An unset key counts as true. Mode 0 is Context.MODE_PRIVATE.
     */
    public final synchronized boolean isVisionLoggingEnabled() {
        return this.context.getSharedPreferences("com.google.firebase.ml.internal", 0).getBoolean("logging_vision_" + this.firebaseAppName, true);
    }
}
