/*
 * Wraps a string so that equality and hash code come from that string alone; two instances with
 * equal values compare equal.
 */
package com.belretec.messenger.support;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringHeaderFactory) {
            // value must be non-null, since equals and hashCode both dereference it.
            return this.value.equals(((StringHeaderFactory) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Produces StringHeaderFactory{value='…'} with the wrapped string inside the quotes.
        return StringConcatHelper.concat(this.value, "'}", new StringBuilder("StringHeaderFactory{value='"));
    }
}
