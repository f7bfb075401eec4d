/*
 * Answers one of two queries about events for a context key, chosen by kind. Kind 0 reports
 * whether any row in the events table has that context's id. Any other kind returns the Iterable
 * produced by the owner's cW1 store from a Dz built with that store and key.
 */
package com.belretec.messenger.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextEventQuery implements ki2 {
  public final int kind;
  public final Ry2 owner;
  public final dt2 contextKey;

  public ContextEventQuery(Ry2 owner, dt2 contextKey, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.contextKey = contextKey;
  }

  @Override
  public final Object b() {
    switch (kind) {
      case 0: {
        // Whether at least one event is stored for the context.
        dt2 contextKey = this.contextKey;
        cW1 eventStore = (cW1) owner.c;
        SQLiteDatabase db = eventStore.a();
        // The id lookup and the existence query both run inside this one transaction.
        db.beginTransaction();
        Boolean result;
        try {
          Long idAsLong = cW1.d(db, contextKey);
          // A null id means the context has no stored row, so the answer is false and the events
          // table is never queried.
          if (idAsLong == null) {
            result = false;
          } else {
            Cursor query = eventStore.a()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                            new String[]{idAsLong.toString()});
            try {
              result = query.moveToNext();
            } finally {
              query.close();
            }
          }
          // This line is reached only when no exception escaped, so endTransaction commits;
          // otherwise endTransaction rolls the transaction back.
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return result;
      }
      default: {
        cW1 eventStore = (cW1) owner.c;
        return (Iterable) eventStore.e(new Dz(22, eventStore, contextKey));
      }
    }
  }
}
