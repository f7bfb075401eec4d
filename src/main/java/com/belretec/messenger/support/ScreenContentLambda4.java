/*
 * One Function2 class serves three composable call sites, and kind selects which one. Each
 * constructor stores its arguments in a shared set of fields and fixes kind. invoke casts the
 * fields back to the types for that kind and calls the login screen, the recipe like button, or
 * the refund option screen. It returns that function's result. The composer and the change flags
 * are supplied only at invoke time.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.RecipeLikeButtonKt;
import no.norsatix.tienda.core.helper.RecipeLikeRepository;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.authentication.vm.UserLoginViewModel;
import no.norsatix.tienda.feature.login.LoginScreenKt;
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionScreenKt;
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionsViewModel;

public final class ScreenContentLambda4 implements Function2 {
    /**
     * Holds the NavigationController for kinds 0 and 2 and the RecipeLikeRepository for kind 1.
     */
    public final Object first;
    /**
     * Holds titleId, likeCount or walletId for kinds 0, 1 and 2.
     */
    public final int second;
    /**
     * Holds the UserLoginViewModel, the UiModifier or the SelectRefundOptionsViewModel for kinds
     * 0, 1 and 2.
     */
    public final Object third;
    /**
     * Stores the constructor's $dirty argument, not a width. It is forwarded unchanged as the
     * first of the two trailing ints.
     */
    public final int widthDp;
    /**
     * Stores the constructor's $default argument, which is forwarded right after $dirty.
     */
    public final int heightDp;
    /**
     * Holds isEdit, isLiked or showName, depending on kind.
     */
    public final boolean flag;
    public final ResourceHelper resources;
    /**
     * Only the constructors assign this, and only to 0, 1 or 2. It picks both the target function
     * and the casts in invoke.
     */
    public final int kind;

    public ScreenContentLambda4(NavigationController navController, int titleId, boolean isEdit, UserLoginViewModel viewModel, ResourceHelper resources, int $dirty, int $default) {
        super();
        this.kind = 0;
        this.first = navController;
        this.second = titleId;
        this.flag = isEdit;
        this.third = viewModel;
        this.resources = resources;
        this.widthDp = $dirty;
        this.heightDp = $default;
    }

    public ScreenContentLambda4(boolean isLiked, int likeCount, ResourceHelper resources, RecipeLikeRepository repository, UiModifier modifier, int $dirty, int $default) {
        super();
        this.kind = 1;
        this.flag = isLiked;
        this.second = likeCount;
        this.resources = resources;
        this.first = repository;
        this.third = modifier;
        this.widthDp = $dirty;
        this.heightDp = $default;
    }

    public ScreenContentLambda4(NavigationController navController, boolean showName, int walletId, ResourceHelper resources, SelectRefundOptionsViewModel viewModel, int $dirty, int $default) {
        super();
        this.kind = 2;
        this.first = navController;
        this.flag = showName;
        this.second = walletId;
        this.resources = resources;
        this.third = viewModel;
        this.widthDp = $dirty;
        this.heightDp = $default;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (kind) {
            case 0:
                {
                    ComposerHandle composer = (ComposerHandle) $composer;
                    int changed = (Integer) $changed;
                    int $dirty = widthDp;
                    int $default$1 = heightDp;
                    // Argument order is first, second, flag, so titleId comes before isEdit here.
                    return LoginScreenKt.updateLoginScreen(
                            (NavigationController) first,
                            second,
                            flag,
                            (UserLoginViewModel) third,
                            resources,
                            $dirty,
                            $default$1,
                            composer,
                            changed
                    );
                }
            case 1:
                {
                    ComposerHandle composer = (ComposerHandle) $composer;
                    int changed = (Integer) $changed;
                    int $dirty = widthDp;
                    int $default$1 = heightDp;
                    // This branch passes flag before second, and passes the repository from first
                    // after resources rather than at the start.
                    return RecipeLikeButtonKt.RecipeLikeButtonContent(
                            flag,
                            second,
                            resources,
                            (RecipeLikeRepository) first,
                            (UiModifier) third,
                            $dirty,
                            $default$1,
                            composer,
                            changed
                    );
                }
            // Reached only for kind 2, because no constructor sets any other value. Compared with
            // kind 0, flag and second swap places here.
            default:
                {
                    ComposerHandle composer = (ComposerHandle) $composer;
                    int changed = (Integer) $changed;
                    int $dirty = widthDp;
                    int $default$1 = heightDp;
                    return SelectRefundOptionScreenKt.selectRefundOptionScreenWithArgs(
                            (NavigationController) first,
                            flag,
                            second,
                            resources,
                            (SelectRefundOptionsViewModel) third,
                            $dirty,
                            $default$1,
                            composer,
                            changed
                    );
                }
        }
    }
}
