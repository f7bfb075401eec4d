/*
 * Int-backed value type with two known codes: 0 prints as Picker and INPUT (1) prints as Input.
 * Equality and hash use the code alone.
 */
package com.belretec.messenger.support;

public final class PickerInputType {

    public static final DefaultMarkerHolder Companion = new DefaultMarkerHolder();
    public static final int INPUT;
    public final int value;

    static {
        // INPUT is set in a static block, so it is not a compile-time constant and is read from
        // this class at run time.
        INPUT = 1;
    }

    public PickerInputType(int value) {
        this.value = value;
    }

    public static final boolean equalsImpl(int first, int second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isPickerInputType = obj instanceof PickerInputType;
        boolean result = false;
        if (isPickerInputType) {
            int other = ((PickerInputType) obj).value;
            if (this.value == other) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        int value = this.value;
        if (equalsImpl(value, 0)) {
            return "Picker";
        }
        // Any code other than 0 or 1, such as 7, prints as Unknown.
        return equalsImpl(value, INPUT) ? "Input" : "Unknown";
    }
}
