/*
 * Contract to fetch a nullable token and clear it; @Keep protects it from shrinking.
 */
package no.norsatix.tienda.data.repository.user.migratesession

import androidx.annotation.Keep

@Keep
interface MigrateSessionHelper {
    fun migrateToken(): String?

    fun clearToken()
}
