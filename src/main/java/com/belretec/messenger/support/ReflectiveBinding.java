/*
 * A Moshi adapter step built around a reflected Method, extending MethodAdapter. resolve first
 * lets the superclass resolve, then picks a delegate JsonAdapter whose type and annotations depend
 * on kind. read and write then either pass values through that delegate together with convert, or
 * defer to the superclass. resolve must therefore run before any read or write that uses the
 * delegate.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Kind 0 converts the value before writing it, any other kind converts the value after reading it.
 */
public final class ReflectiveBinding extends MethodAdapter {
    /**
     * Stays null until resolve runs; kind 1 reads and kind 0 writes both go through it.
     */
    public JsonAdapter adapter;
    public final Set annotations;
    public final int kind;
    public final Type rawType;
    public final Set requiredAnnotations;
    public final Type[] typeArguments;

    public ReflectiveBinding(Type type, Set annotations, Method setter, int skipParameters, boolean returnsUnit, Type[] typeArguments, Type rawType, Set requiredAnnotations, Set annotations2, int kind) {
        super(type, annotations, setter, skipParameters, 1, returnsUnit);
        this.kind = kind;
        this.typeArguments = typeArguments;
        this.rawType = rawType;
        this.requiredAnnotations = requiredAnnotations;
        this.annotations = annotations2;
    }

    @Override // com.belretec.messenger.support.MethodAdapter
    public final void resolve(Moshi moshi, AdapterFactory callerBuilders) {
        switch (this.kind) {
            case 0:
                super.resolve(moshi, callerBuilders);
                Type[] typeArguments = this.typeArguments;
                // Kind 0 needs an adapter for the converted rawType; when typeArguments[0] equals
                // rawType and both annotation sets match, the lookup starts past callerBuilders,
                // so it does not land back on the factory that produced this binding.
                JsonAdapter writeAdapter = (!TypeUtils.typesEqual(typeArguments[0], this.rawType) || !this.requiredAnnotations.equals(this.annotations)) ? moshi.adapter(this.rawType, this.annotations, null) : moshi.nextAdapter(callerBuilders, this.rawType, this.annotations);
                this.adapter = writeAdapter;
                return;
            default:
                super.resolve(moshi, callerBuilders);
                Type[] readTypeArguments = this.typeArguments;
                // Other kinds need an adapter for the unconverted typeArguments[0] with
                // requiredAnnotations, chosen by the same skip rule.
                JsonAdapter readAdapter = (!TypeUtils.typesEqual(readTypeArguments[0], this.rawType) || !this.requiredAnnotations.equals(this.annotations)) ? moshi.adapter(readTypeArguments[0], this.requiredAnnotations, null) : moshi.nextAdapter(callerBuilders, readTypeArguments[0], this.requiredAnnotations);
                this.adapter = readAdapter;
                return;
        }
    }

    @Override // com.belretec.messenger.support.MethodAdapter
    public Object read(JsonReader reader) throws InvocationTargetException {
        // Only kind 1 reads through the delegate and converts; kind 0 and any other value use
        // MethodAdapter.read.
        switch (this.kind) {
            case 1:
                Object value = this.adapter.read(reader);
                return convert(value);
            default:
                return super.read(reader);
        }
    }

    @Override // com.belretec.messenger.support.MethodAdapter
    public void write(JsonWriter writer, Object value) throws InvocationTargetException {
        // Only kind 0 converts before writing; every other kind passes the value unchanged to
        // MethodAdapter.write.
        switch (this.kind) {
            case 0:
                Object converted = convert(value);
                this.adapter.write(writer, converted);
                break;
            default:
                super.write(writer, value);
                break;
        }
    }
}
