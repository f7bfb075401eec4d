/*
 * Holds one ArrayList, items, which is empty at construction.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public class ListHolder {
   public final ArrayList items = new ArrayList();

   public ListHolder() {
      new ArrayList();
      new ArrayList();
   }
}
