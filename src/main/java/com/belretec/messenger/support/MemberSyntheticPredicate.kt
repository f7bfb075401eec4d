/*
 * A singleton function object that tests Member.isSynthetic and reports that getter's name, owner
 * class and JVM signature.
 */
package com.belretec.messenger.support

import com.belretec.messenger.support.Kt0
import com.belretec.messenger.support.yP0
import com.belretec.messenger.support.zP1
import java.lang.reflect.Member

object MemberSyntheticPredicate : Kt0(1), (Member) -> Boolean {
    override fun invoke(p1: Member): Boolean {
        return p1.isSynthetic
    }


    override fun getName(): String {
        return "isSynthetic"
        }

    override fun getOwner(): yP0 {
        return zP1.a.b(Member::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor for a method with no parameters that returns boolean.
        return "isSynthetic()Z"
        }

}
