/*
 * CounterToggle whose condition always holds: isSatisfied returns true whatever registry or
 * settings it was built with.
 */
package com.belretec.messenger.support;

public final class AlwaysEnabledTask extends CounterToggle {
    public AlwaysEnabledTask(CounterRegistry counterRegistry, CounterSettings counterSettings) {
        super(counterRegistry, counterSettings);
    }

    @Override
    public final boolean isSatisfied() {
        return true;
    }
}
