/*
 * Koin definition that builds a NotificationHelper, resolving each dependency from the scope by
 * type at the moment it is invoked.
 */
package com.belretec.messenger.support

import android.content.Context
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class NotificationIntentFactory : Function2<Scope, ParametersHolder, NotificationHelper> {

    /**
     * Resolves the Context, Moshi and the String qualified as notificationTargetActivity. p2
     * is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationHelper = NotificationHelper(
        p1.get(Context::class, null, null),
        p1.get(Moshi::class, null, null),
        p1.get(String::class, StringQualifier("notificationTargetActivity"), null)
    )

    /**
     * One shared factory object, but every invoke still creates a new NotificationHelper.
     */
    companion object {
        val instance = NotificationIntentFactory()
    }
}
