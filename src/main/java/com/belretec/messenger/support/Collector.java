/*
 * An interface only: implementations define what onStart and onNext do and what the int code from
 * collectOrDelegate means.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Receives the start, each value and each scope/value pair to collect; collectOrDelegate returns the outcome code.
 */
public interface Collector {
    void onStart();

    void onNext(Object value);

    int collectOrDelegate(ScopeUpdateScope scope, Object value);
}
