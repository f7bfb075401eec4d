/*
 * A two-argument suspend lambda that turns each ArticlePage into an ArticleListState for the
 * article screen. create makes a fresh copy that shares session and router and stores its first
 * argument in value. invoke casts its arguments and runs that copy with Unit. invokeSuspend builds
 * the state from the page, the session's firstLoad flag and a click reference, then clears
 * firstLoad on the ScreenState that every copy shares.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArticleNavigator extends SuspendLambdaBase implements Function2 {

    /**
     * Set only by create; invokeSuspend reads it back as the ArticlePage to show.
     */
    public Object value;
    public final ScreenState session;
    public final ArticleScreen router;

    public ArticleNavigator(ScreenState screenState, ArticleScreen articleScreen, Continuation continuation) {
        // Arity 2 matches Function2: the page and the continuation.
        super(2, continuation);
        this.session = screenState;
        this.router = articleScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArticleNavigator articleNavigator = new ArticleNavigator(this.session, this.router, continuation);
        articleNavigator.value = obj;
        return articleNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArticleNavigator) create((ArticlePage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result carries a failure, so no state is built from a failed
        // resume.
        ResultKt.throwOnFailure(obj);

        ArticlePage page = (ArticlePage) this.value;
        ScreenState screenState = this.session;
        // The click reference is bound to navigateToArticleDetails(String) on the router's view
        // model, so item clicks in the list are routed there.
        ArticleListState state = new ArticleListState(page, screenState.firstLoad, new ArticleClickReference(1, this.router.getViewModel(), ScreenViewModel.class, "navigateToArticleDetails", "navigateToArticleDetails(Ljava/lang/String;)V", 0, 3), 0, 8);
        // The flag only applies to the first state built.
        screenState.firstLoad = false;
        return state;
    }
}
