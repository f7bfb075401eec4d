/*
 * Sealed result hierarchy whose KotlinClassResult variant carries a KotlinJvmBinaryClass for
 * callers to unwrap.
 */
package com.belretec.messenger.support

public sealed class BinaryClassResult {

    public class KotlinClassResult(
        public val kotlinJvmBinaryClass: KotlinJvmBinaryClass,
        bytes: ByteArray? = null,
    ) : BinaryClassResult()
}
