/*
 * Wraps a Byte constant, types it as the module's built-in primitive Byte, and renders it as text
 * like 5.toByte().
 */
package com.belretec.messenger.support

public class ByteConstantValue(value: Byte) : WrappedValue(value) {

    override fun getByteType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.BYTE)
    override fun toString(): String = "${(value as Number).toInt()}.toByte()"
}
