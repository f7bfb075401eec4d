/*
 * Declares registration calls that pair a ClassDescriptor with a Function1 handler or a
 * KSerializer; each implementation decides what registering or binding does.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

public interface ActionDispatcher {
    void observe(ClassDescriptor p0, Function1 p1);
    
    void bindResult(ClassDescriptor p0, KSerializer p1);
    
    void subscribe(ClassDescriptor p0, Function1 p1);
    
    void transformPair(ClassDescriptor p0, ClassDescriptor p1, KSerializer p2);
    
    void observeOnce(ClassDescriptor p0, Function1 p1);
}
