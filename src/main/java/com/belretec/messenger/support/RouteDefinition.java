/*
 * Route contract covering base route, arguments and deep links, building a direction from an
 * argument, and reading arguments back from a Bundle or a SavedStateHandle.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.List;

public interface RouteDefinition extends RouteProvider {
    List getArguments();

    String getBaseRoute();

    List getDeepLinks();

    com.ramcosta.composedestinations.spec.Direction invoke(Object obj);

    Object argsFrom(Bundle bundle);

    Object argsFrom(SavedStateHandle savedStateHandle);
}
