/*
 * Holds a shared instance and a PUBLICATION-mode Kotlin lazy value: racing initializers may run,
 * and the first result wins.
 */
package com.belretec.messenger.support;

public final class LazyConstants {

    public static final LazyConstants instance = new LazyConstants();

    public static final Object lazyValue = LazyKt__LazyJVMKt.lazy(
            LazyThreadSafetyMode.PUBLICATION, LazyInit.INSTANCE);
}
