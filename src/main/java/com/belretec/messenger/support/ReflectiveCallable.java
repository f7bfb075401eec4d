package com.belretec.messenger.support;

/** Marks a function that calls a declaration reflectively. */
public interface ReflectiveCallable {
}
