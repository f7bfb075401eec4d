package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.base.dialogs.NeedLoginScreen

public object LoginScreen : Lq(), uv2<Unit>, T50 {
    override val baseRoute: String = "need_login_screen"

    /**
     * Same as baseRoute because this destination has no arguments to append.
     */
    override val route: String = "need_login_screen"

    private val style: X30 = X30.b.a

    @Composable
    override fun V30<Unit>.a() {
        NeedLoginScreen(f())
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun b(): X30 = style

    override val arguments: List<lk1>
        get() = emptyList()

    override val deepLinks: List<Nothing>
        get() = emptyList()

    /**
     * Needs no arguments, so the object itself serves as the direction.
     */
    override fun invoke(navArgs: Unit): T50 = this

    override fun toString(): String = "NeedLoginScreenDestination"
}
