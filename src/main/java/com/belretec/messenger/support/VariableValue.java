package com.belretec.messenger.support;

/** The variable an Annotated declaration stands for. */
public interface VariableValue {
}
