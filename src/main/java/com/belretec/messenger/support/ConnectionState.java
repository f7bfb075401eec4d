package com.belretec.messenger.support;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * Holds a start and an end constraint widget, an anchor for each, and a resolved flag.
 */
public final class ConnectionState {
    public ConstraintWidget startWidget;
    public ConstraintWidget endWidget;
    public ConstraintAnchor startAnchor;
    public ConstraintAnchor endAnchor;
    public boolean resolved;
}
