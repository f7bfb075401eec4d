package com.belretec.messenger.support;

/** What FunctionDescriptor.o0 gives for a function descriptor. */
public interface Et0 {
}
