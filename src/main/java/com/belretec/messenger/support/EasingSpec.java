/*
 * Easing contract: a descriptor, plus time-based interpolation from start to end.
 */
package com.belretec.messenger.support;

public interface EasingSpec {
    EasingSpecDefaults DEFAULT = EasingSpecDefaults.INSTANCE;
    SpecDescriptor getDescriptor();

    float interpolate(float inputTime, float start, float end);
}
