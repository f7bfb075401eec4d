package no.norsatix.tienda.data.repository.user.migratesession

import com.belretec.messenger.support.SerializerMarker

@SerializerMarker
interface MigrateSessionHelper {
    /**
     * Nullable: callers must handle having no token to migrate.
     */
    fun migrateToken(): String?

    fun clearToken()
}
