/*
 * Function1 that takes a BottomSheetState.Builder and copies up to three captured regions into it
 * with copyRegion, in the fixed order first, second, third. The first region is always copied,
 * from offset 0. The second and third are copied only when non-null, each with its own offset and
 * length. Example: first length 4, second at offset 2 with length 3, third null gives two calls,
 * (first, 0, 4) then (second, 2, 3).
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CopyRegionsAction extends Lambda implements Function1 {
   public final BottomSheetState $first;
   public final int $firstLength;
   public final BottomSheetState $second;
   public final int $secondLength;
   public final BottomSheetState $third;
   public final int $thirdLength;
   public final int $secondOffset;
   public final int $thirdOffset;

   public CopyRegionsAction(BottomSheetState first, int firstLength, BottomSheetState second, int secondOffset, int secondLength, BottomSheetState third, int thirdOffset, int thirdLength) {
      super(1);
      this.$first = first;
      this.$firstLength = firstLength;
      this.$second = second;
      this.$secondOffset = secondOffset;
      this.$secondLength = secondLength;
      this.$third = third;
      this.$thirdOffset = thirdOffset;
      this.$thirdLength = thirdLength;
   }

   @Override
   public final Object invoke(Object o) {
      // The argument must be a Builder, otherwise the cast throws before anything is copied.
      BottomSheetState.Builder builder = (BottomSheetState.Builder) o;
      // The first region has no null check, so a null first region is passed straight to
      // copyRegion.
      BottomSheetState.Builder.copyRegion(builder, this.$first, 0, this.$firstLength);
      BottomSheetState region = this.$second;
      if (region != null) {
         BottomSheetState.Builder.copyRegion(builder, region, this.$secondOffset, this.$secondLength);
      }

      region = this.$third;
      if (region != null) {
         BottomSheetState.Builder.copyRegion(builder, region, this.$thirdOffset, this.$thirdLength);
      }

      return Unit.INSTANCE;
   }
}
