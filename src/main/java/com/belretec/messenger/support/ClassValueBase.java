package com.belretec.messenger.support;

/** Base of the caches that keep a value per class. */
public abstract class ClassValueBase {
}
