/*
 * Holds a mutable three-component float vector addressed by index 0, 1 or 2, for generic animation
 * code that works through the FloatStorage get, set, size and reset operations. Components start
 * at the constructor arguments and can be zeroed in place with reset or copied as a new zero
 * vector with newVector. Two instances are equal exactly when all three components compare equal
 * with ==.
 */
package com.belretec.messenger.support;

public final class AnimationVector3DImpl extends FloatStorage {
    public final int size = 3;
    public float v1;
    public float v2;
    public float v3;

    @Override
    public final float get$animation_core_release(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index == 1) {
            return this.v2;
        }
        if (index == 2) {
            return this.v3;
        }
        return 0.0f;
    }

    @Override
    public final int getSize$animation_core_release() {
        return this.size;
    }

    @Override
    public final FloatStorage newVector$animation_core_release() {
        return new AnimationVector3DImpl(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset$animation_core_release() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    @Override
    public final void set$animation_core_release(int index, float value) {
        if (index == 0) {
            this.v1 = value;
        } else if (index == 1) {
            this.v2 = value;
        } else {
            if (index != 2) {
                return;
            }
            this.v3 = value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector3DImpl) && ((AnimationVector3DImpl) obj).v1 == this.v1 && ((AnimationVector3DImpl) obj).v2 == this.v2 && ((AnimationVector3DImpl) obj).v3 == this.v3;
    }

    @Override
    public final int hashCode() {
        int hash = Float.floatToIntBits(this.v1) * 31;
        int combined = LayerMath.hashFloat(this.v2, hash, 31);
        return Float.floatToIntBits(this.v3) + combined;
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + "" + this.v2 + "" + this.v3;
    }

    public AnimationVector3DImpl(float f, float f2, float f3) {
        super(null);
        this.v1 = f;
        this.v2 = f2;
        this.v3 = f3;
    }
}
