/*
 * Places laid-out items row by row. For each row it builds a size array in which every item except
 * the last also carries the spacing converted to pixels. The default arrangement turns those sizes
 * into positions in the scope's layout direction. Each item is then placed at its position, with
 * the row's entry in rowWidths as the other coordinate.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArrangeRowsFunction extends Lambda implements Function1 {
    public final int arrangement;
    public final ArrayList rowWidths;
    public final ArrayList rows;
    public final Density scope;
    public final float spacing;

    /**
     * rows and rowWidths are matched by index, so rowWidths needs an entry for every row.
     */
    public ArrangeRowsFunction(ArrayList arrayList, Density density, float f, int i, ArrayList arrayList2) {
        super(1);
        this.rows = arrayList;
        this.scope = density;
        this.spacing = f;
        this.arrangement = i;
        this.rowWidths = arrayList2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BottomSheetState.Builder builder = (BottomSheetState.Builder) obj;
        ArrayList arrayList = this.rows;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            List list = (List) arrayList.get(i);
            int size2 = list.size();
            int[] iArr = new int[size2];
            for (int i2 = 0; i2 < size2; i2++) {
                Density density = this.scope;
                // For example, three items of size 40 with spacing that converts to 8 px give
                // sizes 48, 48 and 40. The last item gets no trailing gap.
                iArr[i2] = ((BottomSheetState) list.get(i2)).size + (i2 < CollectionIndexKt.lastIndex(list) ? (int) density.toPx(this.spacing) : 0);
            }
            // This output buffer starts zeroed; arrange fills it with each item's position.
            int[] iArr2 = new int[size2];
            for (int i3 = 0; i3 < size2; i3++) {
                iArr2[i3] = 0;
            }
            AlignmentCompanion.defaultArrangement.arrange(this.scope, this.arrangement, iArr, this.scope.getLayoutDirection(), iArr2);
            int size3 = list.size();
            for (int i4 = 0; i4 < size3; i4++) {
                BottomSheetState bottomSheetState = (BottomSheetState) list.get(i4);
                int i5 = iArr2[i4];
                // This reads the same row value for every item, so all items in a row share it.
                int intValue = ((Number) this.rowWidths.get(i)).intValue();
                BottomSheetState.Builder.place(builder, bottomSheetState, i5, intValue);
            }
        }
        return Unit.INSTANCE;
    }
}
