package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

public interface ValueFunction extends CallableMember, Function1 {
}
