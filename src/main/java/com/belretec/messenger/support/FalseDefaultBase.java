package com.belretec.messenger.support;

public class FalseDefaultBase extends LockFreeNode {

   @Override
   final public boolean isRemoved() {
      return false;
   }
}
