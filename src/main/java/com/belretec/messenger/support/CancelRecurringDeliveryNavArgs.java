/*
 * Immutable value holder for two navigation arguments, a cancelAll flag and an int screenName,
 * with equality, hashing and a readable string built from both fields.
 */
package com.belretec.messenger.support;

public final class CancelRecurringDeliveryNavArgs {
    public final boolean cancelAll;
    public final int screenName;

    public CancelRecurringDeliveryNavArgs(boolean cancelAll, int screenName) {
        this.cancelAll = cancelAll;
        this.screenName = screenName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelRecurringDeliveryNavArgs)) {
            return false;
        }
        CancelRecurringDeliveryNavArgs cancelRecurringDeliveryNavArgs = (CancelRecurringDeliveryNavArgs) obj;
        if (this.cancelAll != cancelRecurringDeliveryNavArgs.cancelAll) {
            return false;
        }
        return this.screenName == cancelRecurringDeliveryNavArgs.screenName;
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1231 or 1237, the values Boolean.hashCode uses, times 31, before
        // screenName is added; for example true and 5 give 1231*31+5 = 38166, and int overflow
        // simply wraps.
        return ((this.cancelAll ? 1231 : 1237) * 31) + this.screenName;
    }

    @Override
    public final String toString() {
        return "CancelRecurringDeliveryBottomSheetDestinationNavArgs(cancelAll=" + this.cancelAll + ", screenName="
                + this.screenName + ")";
    }
}
