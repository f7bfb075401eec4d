/*
 * Singleton with no fields; the private constructor keeps INSTANCE unique.
 */
package com.belretec.messenger.support;

/** The shared companion of EasingSpec (EasingSpec.DEFAULT). */
public final class EasingSpecDefaults {
    public static final EasingSpecDefaults INSTANCE = new EasingSpecDefaults();

    private EasingSpecDefaults() {
    }
}
