package com.belretec.messenger.support;

/** Substitutes types in a descriptor (what FunctionDescriptor.c_3 takes). */
public interface TypeSubstitutor {
}
