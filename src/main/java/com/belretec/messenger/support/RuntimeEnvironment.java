/*
 * Detects at class load whether the code runs on a real Android runtime by probing two classes by
 * name.
 */
package com.belretec.messenger.support;

public abstract class RuntimeEnvironment {

    public static final Class memoryClass;
    public static final boolean isRobolectric;

    static {
        Class<?> cls;
        Class<?> cls2 = null;
        try {
            // Any Throwable, not just ClassNotFoundException, counts as the class being absent, so
            // neither probe can make this initializer fail.
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
            cls = null;
        }
        memoryClass = cls;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
        }
        isRobolectric = cls2 != null;
    }

    /**
     * True only when libcore.io.Memory is present and Robolectric is absent.
     */
    public static boolean isAndroidRuntime() {
        return (memoryClass == null || isRobolectric) ? false : true;
    }

    public static Class getMemoryClass() {
        return memoryClass;
    }
}
