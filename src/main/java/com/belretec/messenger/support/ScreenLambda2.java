/*
 * A single Function2 that renders the order list screen, the orders list or the product detail
 * header, chosen by kind. Each target gets the captured ComposeState, click callback and flags
 * plus the composer arguments.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.feature.orders.OrderListScreenKt;
import no.norsatix.tienda.feature.orders.OrdersListKt;
import no.norsatix.tienda.feature.products.detail.ProductDetailHeaderKt;

public final class ScreenLambda2 implements Function2 {
   public final int kind;
   public final ComposeState state;
   public final Function1 onClick;
   public final int flags;

   
   /**
    * kind 0 and 1 select the two order views; any other value, such as 2, selects the product
    * detail header.
    */
   public ScreenLambda2(ComposeState state, Function1 onClick, int flags, int kind) {
      this.kind = kind;
      this.state = state;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch(this.kind) {
      case 0:
         result = OrderListScreenKt.renderOrderListScreen(this.state, this.onClick, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 1:
         result = OrdersListKt.renderOrdersList(this.state, this.onClick, this.flags, (ComposerHandle)composer, (Integer)changed);
         break;
      default:
         result = ProductDetailHeaderKt.renderProductDetailHeader(this.state, this.onClick, this.flags, (ComposerHandle)composer, (Integer)changed);
      }

      return result;
   }
}
