package com.belretec.messenger.support

import android.content.Context

internal class NotificationIntentFactory : Function2<DependencyScope, InjectionParameters, IntentFactory> {

    /**
     * Resolves the Context, JsonCodec and the String qualified as notificationTargetActivity. p2
     * is ignored.
     */
    override fun invoke(p1: DependencyScope, p2: InjectionParameters): IntentFactory = IntentFactory(
        p1.get(Context::class, null, null),
        p1.get(JsonCodec::class, null, null),
        p1.get(String::class, NameQualifier("notificationTargetActivity"), null)
    )

    companion object {
        val instance = NotificationIntentFactory()
    }
}
