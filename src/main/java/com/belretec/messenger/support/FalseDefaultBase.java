/*
 * List node that always reports itself as not removed, whatever its links.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class FalseDefaultBase extends LockFreeLinkedListNode {

   @Override
   final public boolean isRemoved() {
      return false;
   }
}
