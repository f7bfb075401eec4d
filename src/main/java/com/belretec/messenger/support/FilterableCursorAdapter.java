/*
 * Abstract base: a subclass supplies the query, the text of a row, and how a new cursor replaces
 * the public cursor field.
 */
package com.belretec.messenger.support;

import android.database.Cursor;

/** A cursor-backed adapter that {@link CursorFilter} filters: it runs the query and takes the new cursor. */
public abstract class FilterableCursorAdapter {
    /** The cursor the adapter currently shows. */
    public Cursor cursor;

    public abstract CharSequence convertToString(Cursor cursor);

    public abstract Cursor runQuery(CharSequence constraint);

    public abstract void changeCursor(Cursor cursor);
}
