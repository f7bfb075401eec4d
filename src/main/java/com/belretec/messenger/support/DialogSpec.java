package com.belretec.messenger.support;

/** The spec a dialog config is built from. */
public interface DialogSpec {
}
