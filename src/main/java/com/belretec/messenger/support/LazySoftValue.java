/*
 * Lazily computed value held through a SoftReference and computed again by the initializer
 * whenever the reference has been cleared. A null result is stored as the shared defaultValue
 * marker, so a null answer is cached instead of being recomputed.
 */
package com.belretec.messenger.support;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class LazySoftValue extends DefaultsHolder3 implements Function0 {
    /**
     * volatile lets other threads see a newly stored reference, but concurrent callers may each
     * run the initializer.
     */
    public volatile SoftReference cached = null;
    public final Function0 initializer;

    public LazySoftValue(Object obj, @NotNull Function0<Object> initializer) {
        // A null initializer is rejected during construction.
        if (initializer == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.initializer = initializer;
        // A non-null initial value seeds the cache, so the first invoke skips the initializer.
        if (obj != null) {
            this.cached = new SoftReference(obj);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        Object obj2;
        SoftReference softReference = this.cached;
        // Marks a cached null result.
        Object obj3 = DefaultsHolder3.defaultValue;
        // A missing cache or a cleared reference falls through to recomputation.
        if (softReference != null && (obj2 = softReference.get()) != null) {
            if (obj2 == obj3) {
                return null;
            }
            return obj2;
        }
        obj = this.initializer.invoke();
        this.cached = new SoftReference(obj != null ? obj : obj3);
        return obj;
    }
}
