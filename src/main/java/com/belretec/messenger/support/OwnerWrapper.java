/*
 * ComponentBase subclass that only keeps a fixed reference to its owner.
 */
package com.belretec.messenger.support;

public final class OwnerWrapper extends ComponentBase {
   public final ComponentOwner owner;

   public OwnerWrapper(ComponentOwner owner) {
      super();
      this.owner = owner;
   }
}
