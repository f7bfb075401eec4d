/*
 * Protobuf enum of session verbosity levels; getNumber returns 0 for none and 1 for gauges and
 * system events.
 */
package com.belretec.messenger.support;

import com.google.protobuf.Internal;

public enum VerbosityLevel implements Internal.EnumLite
{
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);
    
    public final int value;
    
    private VerbosityLevel(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
