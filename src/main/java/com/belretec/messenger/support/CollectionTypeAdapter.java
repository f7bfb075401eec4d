/*
 * Reads and writes a collection as an array whose elements go through elementAdapter. kind picks
 * the collection type: 0 gives an ArrayList, and any other value gives a LinkedHashSet, which
 * drops repeated elements on read and keeps the order in which each first appeared. Writing
 * iterates the collection and ends the array with closeScope on a StreamValueWriter, so the writer
 * must be of that type.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CollectionTypeAdapter extends ValueAdapter
{
	public static final IndexedFactory ELEMENT_FACTORY = new IndexedFactory(2);
	public final int kind;
	public final ValueAdapter elementAdapter;

	public CollectionTypeAdapter(ValueAdapter elementAdapter, int kind)
	{
		this.kind = kind;
		this.elementAdapter = elementAdapter;
	}
	@Override
	public final String toString()
	{
		return elementAdapter + ".collection()";
	}

	@Override
	public final Object read(final ValueReader reader)
	{
		switch (this.kind)
		{
			default:
			{
				// Both branches read elements until hasNext is false; an empty array gives an
				// empty collection.
				Collection collection = this.createCollection();
				reader.beginArray();
				while (reader.hasNext())
				{
					collection.add(this.elementAdapter.read(reader));
				}
				reader.endArray();
				return collection;
			}
			case 0:
			{
				Collection collection = this.createCollection();
				reader.beginArray();
				while (reader.hasNext())
				{
					// The cast holds because createCollection returns an ArrayList when kind is 0.
					Object element = this.elementAdapter.read(reader);
					((ArrayList)collection).add(element);
				}
				reader.endArray();
				return collection;
			}
		}
	}

	public final Collection createCollection()
	{
		switch (this.kind)
		{
			default:
			{
				return new LinkedHashSet();
			}
			case 0:
			{
				return new ArrayList();
			}
		}
	}

	@Override
	public final void write(ValueWriter writer,Object value)
	{
		switch (this.kind)
		{        default:
			{
				// The two write branches are the same; each element is written in the collection's
				// iteration order.
				Collection collection = (Collection)value;
				writer.beginArray();
				Iterator iterator = collection.iterator();
				while (iterator.hasNext())
				{
					this.elementAdapter.write(writer,iterator.next());
				}
				((StreamValueWriter)writer).closeScope(1,2,']');
				return;
			}
			case 0:
			{
				Collection collection = (Collection)value;
				writer.beginArray();
				Iterator iterator = collection.iterator();
				while (iterator.hasNext())
				{
					this.elementAdapter.write(writer,iterator.next());
				}
				((StreamValueWriter)writer).closeScope(1,2,']');
				return;
			}
		}
	}
}
