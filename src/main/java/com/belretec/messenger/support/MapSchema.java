/*
 * Abstract operations on a message's map fields: sizing and writing entries, getting a message's
 * map entry view, and making a message immutable.
 */
package com.belretec.messenger.support;

import java.util.Map;

public abstract class MapSchema {

	public abstract int getEntrySize( Map.Entry entry );

	public abstract void writeEntry( EntryRegistry registry, DefaultMessage defaultMessage, int number );

	public abstract MapEntryView getMapEntry( Object message );

	public abstract void makeImmutable( Object message );

	public abstract void writeEntryTo( Map.Entry entry );
}
