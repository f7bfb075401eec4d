package com.belretec.messenger.support;

/** Base of the task handlers. */
public abstract class BaseTaskHandler {
}
