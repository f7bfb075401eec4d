/*
 * With a single method it can be written as a lambda in Java or Kotlin.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

/**
 * Receives analytics events as bundles.
 */
public interface AnalyticsListener {
    void onEvent(Bundle bundle);
}
