/*
 * Filter that runs queries through its adapter and hands the resulting cursor back to it; adapter
 * must be set before any method runs.
 */
package com.belretec.messenger.support;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public FilterableCursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return this.adapter.convertToString((Cursor) obj);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor c = this.adapter.runQuery(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null cursor yields a count of 0 and null values, which publishResults then ignores.
        if (c != null) {
            filterResults.count = c.getCount();
            filterResults.values = c;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        FilterableCursorAdapter adapter = this.adapter;
        Cursor cursor = adapter.cursor;
        Object obj = filterResults.values;
        // Null results and the cursor already in use are skipped, so changeCursor runs only for a
        // new cursor.
        if (obj != null && obj != cursor) {
            adapter.changeCursor((Cursor) obj);
        }
    }
}
