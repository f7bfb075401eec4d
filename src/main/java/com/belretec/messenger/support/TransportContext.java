/*
 * Describes a destination by backend name, priority and optional extras bytes. withPriority builds
 * a new context through BackendBuilder with the same name and extras and the given priority.
 * toString prints all three values, with the extras in Base64.
 */
package com.belretec.messenger.support;

import android.util.Base64;

public abstract class TransportContext {

    public abstract static class Builder {
    }

    public final TransportContext withPriority(Priority priority) {
        BackendBuilder backendBuilder = new BackendBuilder();
        backendBuilder.priority = Priority.DEFAULT;
        String backendName = getBackendName();
        // A null backend name is rejected before the priority is checked; both cases throw
        // NullPointerException.
        if (backendName != null) {
            backendBuilder.backendName = backendName;
            if (priority != null) {
                backendBuilder.priority = priority;
                backendBuilder.payload = getExtras();
                return backendBuilder.build();
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null backendName");
    }

    @Override
    public final String toString() {
        String backendName = getBackendName();
        Priority priority = getPriority();
        String str = "";
        // Null extras print as an empty string.
        if (!(getExtras() == null)) {
            str = Base64.encodeToString(getExtras(), 2);
        }
        return new StringBuilder("TransportContext(").append(backendName).append(", ").append(priority).append(", ").append(str).append(")").toString();
    }

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();
}
