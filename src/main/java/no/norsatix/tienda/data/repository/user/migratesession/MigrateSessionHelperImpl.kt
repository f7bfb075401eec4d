/*
 * No-op implementation: migrateToken always returns null and clearToken does nothing, ignoring the
 * context.
 */
package no.norsatix.tienda.data.repository.user.migratesession

import android.content.Context

class MigrateSessionHelperImpl(
    context: Context
) : MigrateSessionHelper {
    override fun migrateToken(): String? = null

    override fun clearToken() = Unit
}
