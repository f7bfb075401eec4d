/*
 * Replays one of five recipe-screen composables, chosen by kind, with the same captured state,
 * resources, callback and index. It runs as a two-argument function that receives a composer and
 * an Integer change mask and returns whatever the chosen helper returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellListOfKListItemsKt;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterRowKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankFiltersKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerNameChipsKt;

public final class RecipeUiLambda implements Function2 {
   /**
    * 0 selects the all-recipes filter row, 1 the cell list, 2 the dinner-bank filters scope, 3 the
    * dinner-bank filters, and any other value the dinner name chips.
    */
   public final int kind;
    public final ComposeState state;
    public final ResourceHelper resources;
    public final Function1 callback;
    /**
     * Passed unchanged to the chosen helper as its fourth argument.
     */
    public final int index;

    /**
     * kind comes last in the parameter list but is stored first; the other four values are
     * captured as given.
     */
    public RecipeUiLambda(ComposeState state, ResourceHelper resources, Function1 callback, int index, int kind) {
      this.kind = kind;
        this.state = state;
        this.resources = resources;
        this.callback = callback;
        this.index = index;
    }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // The mask is cast straight to Integer, so a null or non-Integer second argument
            // throws NullPointerException or ClassCastException.
            int changed = (Integer)changedArg;
            Function1 callback = this.callback;
            int index = this.index;
            // Every branch passes the same arguments in the same order: state, resources,
            // callback, index, composer, mask.
            return AllRecipesFilterRowKt.updateAllRecipesFilterRow(this.state, this.resources, callback, index, composer, changed);
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            Function1 callback = this.callback;
            int index = this.index;
            return CellListOfKListItemsKt.recomposeCellListOfKListItems(this.state, this.resources, callback, index, composer, changed);
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            Function1 callback = this.callback;
            int index = this.index;
            return DinnerBankFiltersKt.recomposeDinnerBankFiltersScope(this.state, this.resources, callback, index, composer, changed);
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            Function1 callback = this.callback;
            int index = this.index;
            return DinnerBankFiltersKt.recomposeDinnerBankFilters(this.state, this.resources, callback, index, composer, changed);
         }
         // Handles kind 4 and any value outside 0 to 3.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            Function1 callback = this.callback;
            int index = this.index;
            return DinnerNameChipsKt.invokeDinnerNameChips(this.state, this.resources, callback, index, composer, changed);
         }
      }
   }
}
