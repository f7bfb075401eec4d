/*
 * Abstract KeyMaterial whose subclasses must supply both a primary and a secondary part.
 */
package com.belretec.messenger.ofs;

public abstract class DualKeyMaterial extends KeyMaterial {
    public abstract PrimaryKeyPart getPrimary();

    public abstract SecondaryKeyPart getSecondary();
}
