/*
 * Interface exposing a function's signature: suspend flag, value, type and context receiver
 * parameters, both receivers, return type, overridden descriptors, original, and a z30-taking
 * accept.
 */
package com.belretec.messenger.support;

import java.util.Collection;
import java.util.List;

public interface FunctionDescriptor2
    extends lY,
        pY,
        Cg2 {

  boolean isSuspend();

  List getValueParameters();

  List getTypeParameters();

  Collection getOverriddenDescriptors();

  NT0 getReturnType();

  pN1 getExtensionReceiverParameter();

  pN1 getDispatchReceiverParameter();

  List getContextReceiverParameters();

  FunctionDescriptor2 getOriginal();

  Object accept(z30 argument);
}
