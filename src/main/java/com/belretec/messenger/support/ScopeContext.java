package com.belretec.messenger.support;

import kotlin.jvm.functions.Function4;

/** A composable item content: (scope, index or item, composer, changed flags). */
public interface ScopeContext extends Function4<Object, Object, Object, Object, Object> {
}
