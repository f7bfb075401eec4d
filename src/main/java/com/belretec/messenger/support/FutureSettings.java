/*
 * Reads one system-property flag once, at class initialization, so later changes to the property
 * are not seen. Only "true", in any letter case, turns the flag on.
 */
package com.belretec.messenger.support;

/** Settings of the futures' cancellation, read from system properties. */
public final class FutureSettings {
    /** Whether cancelling builds a cause exception (off unless the property says true). */
    public static final boolean generateCancellationCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    private FutureSettings() {
    }
}
