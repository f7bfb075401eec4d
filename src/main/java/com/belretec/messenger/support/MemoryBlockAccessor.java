/*
 * Abstract memory-block operations with two shared instances, a native one and a fallback, created
 * when the class loads. Subclasses implement the copy between blocks and putObject.
 */
package com.belretec.messenger.support;

public abstract class MemoryBlockAccessor {
    public static final NativeMemoryAccessor NATIVE_INSTANCE = new NativeMemoryAccessor();
    public static final FallbackMemoryAccessor FALLBACK_INSTANCE = new FallbackMemoryAccessor();

    /**
     * j gives the length of the copy from source to target.
     */
    public abstract void copyMemory(MemoryBlock source, MemoryBlock target, long j);

    public abstract void putObject(long j, Object obj);
}
