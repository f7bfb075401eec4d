/*
 * Returns one of several context-derived values each time it is invoked, selected by kind. Kinds 0
 * and 1 give the theme's primary color, opaque or faded. Kind 2 builds components from the
 * context, and kinds 3 and 4 both return the same utility lookup. The other kinds open encrypted
 * preference files protected by the default master key.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.content.Context
import android.graphics.Color
import kotlin.jvm.functions.Function0
import no.norsatix.tienda.R

public class ContextValueFactory(
  @JvmField public val context: Context,
  @JvmField public val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        return ThemeAttributes.resolveColor(context, null, R.attr.colorPrimary, null, 10)
      }
      1 -> {
        val color = ThemeAttributes.resolveColor(context, null, R.attr.colorPrimary, null, 10)
        // 255 times 0.12 is 30.6, which truncates to an alpha of 30. The result keeps the primary
        // RGB at roughly 12 percent opacity.
        return Color.argb((255 * 0.12F).toInt(), Color.red(color), Color.green(color), Color.blue(color))
      }
      2 -> {
        return ContextComponents.build(context)
      }
      3 -> {
        return CoreUtils.fromContext(context)
      }
      4 -> {
        return CoreUtils.fromContext(context)
      }
      5 -> {
        // The master key is fetched or created from the default spec before the preferences file
        // is opened.
        val keyBuilder = MasterKeyAliases.getOrCreate(MasterKeyAliases.defaultSpec)
        return EncryptedPreferences.create(context,
          "dixa_fcm_storage", keyBuilder)
      }
      else -> {
        try {
          return EncryptedPreferences.create(context,
            "dixa_auth_references", MasterKeyAliases.getOrCreate(MasterKeyAliases.defaultSpec))
        } catch (e: Exception) {
          // Clears the plain preferences file of the same name before rethrowing.
          context.getSharedPreferences("dixa_auth_references", Context.MODE_PRIVATE).edit().clear().apply()
          // The failure is logged at level 2 and the same exception is rethrown, so the caller
          // still sees it.
          MessengerLogger.log(2, "EncryptedSharedPreferences initialization failed", null, e)
          throw e
        }
      }
    }
  }
}
