package com.belretec.messenger.support

import android.content.Context
import com.belretec.messenger.support.NotificationHelper as IntentFactory
import com.squareup.moshi.Moshi as JsonCodec
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.qualifier.StringQualifier as NameQualifier
import org.koin.core.scope.Scope as DependencyScope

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
