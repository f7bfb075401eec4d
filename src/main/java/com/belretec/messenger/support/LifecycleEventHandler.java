/*
 * An annotation holding one lifecycle Event, retained at runtime so reflection can read it.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleEventHandler {
    Event value();
}
