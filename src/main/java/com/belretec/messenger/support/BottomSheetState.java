package com.belretec.messenger.support;

/** A bottom sheet's state. */
public abstract class BottomSheetState {
    /** An alert event that the sheet's observers receive. */
    public interface AlertEvent {
    }
}
