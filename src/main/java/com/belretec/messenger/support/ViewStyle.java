package com.belretec.messenger.support;

/** The style a view component is drawn with. */
public interface ViewStyle {
}
