/*
 * Hand-built ParameterizedType value: the constructor checks the owner and arguments and keeps a
 * clone of the argument array, getActualTypeArguments returns fresh clones, and equality goes
 * through Moshi's Types.equals so an instance can equal other ParameterizedType implementations.
 * hashCode and toString are derived from the same three parts.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.Types;
import java.util.Objects;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class cls = (Class) rawType;
            // A nested raw type needs an owner type, a top-level one must not have one
            if ((ownerType == null) != (cls.getEnclosingClass() == null)) {
                throw new IllegalArgumentException();
            }
        }
        for (Type type : typeArguments) {
            // Every argument must be non-null and pass TypeNames.checkNotPrimitive; these checks
            // run before any field is set.
            Objects.requireNonNull(type, "typeArgument == null");
            TypeNames.checkNotPrimitive(type);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // The clone keeps later writes to the caller's array from changing this type.
        this.typeArguments = (Type[]) typeArguments.clone();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ParameterizedType) {
            return Types.equals(this, (ParameterizedType) other);
        }
        return false;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the argument array hash, the raw type hash and the owner hash, with 0 standing in
        // for a null owner.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        // With no arguments the result is the raw type name alone, without empty angle brackets.
        if (typeArr.length == 0) {
            return TypeNames.typeToString(this.rawType);
        }
        // Capacity assumes about 30 characters per name, e.g. 90 for a raw type with two
        // arguments; the builder grows if needed.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(TypeNames.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeNames.typeToString(this.typeArguments[0]));
        for (int i = 1; i < this.typeArguments.length; i++) {
            sb.append(", ");
            sb.append(TypeNames.typeToString(this.typeArguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
