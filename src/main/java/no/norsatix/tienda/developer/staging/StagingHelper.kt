/*
 * Keeps one token string in a private SharedPreferences file, reading it back and erasing it on
 * request.
 */
package no.norsatix.tienda.developer.staging

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class StagingHelper(application: Application) {

    private val readPrefs: SharedPreferences = application.getSharedPreferences("STAGING_PREFS", Context.MODE_PRIVATE)

    fun storeOktaToken(token: String) {
        readPrefs.edit().also {
            it.putString("OKTA_TOKEN", token)
        }.apply()
    }

    fun getOktaToken(): String {
        // A missing token comes back as an empty string, never null.
        return readPrefs.getString("OKTA_TOKEN", null) ?: ""
    }

    fun wipeStagingPrefs() {
        // clear() removes every key in the file, not only the token.
        readPrefs.edit().clear().apply()
    }

}
