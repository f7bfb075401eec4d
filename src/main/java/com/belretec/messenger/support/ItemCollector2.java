/*
 * Interface with a Zr0 type test and a collect taking an ArrayList.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public interface ItemCollector2 extends Mu1 {

  boolean accepts(Zr0 type);

  void collect(
      Zr0 type, ArrayList collection);
}
