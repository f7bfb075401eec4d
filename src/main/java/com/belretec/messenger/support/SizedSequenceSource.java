/*
 * Supplies a Sequence of values together with an int count.
 */
package com.belretec.messenger.support;

import kotlin.sequences.Sequence;

public interface SizedSequenceSource {
  Sequence getValues();

  int getCount();
}
