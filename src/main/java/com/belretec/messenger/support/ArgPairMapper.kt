/*
 * Turns a saved two-element list holding a name and an optional saved value into a restored entry,
 * restoring the value through the shared saver.
 */
package com.belretec.messenger.support

object ArgPairMapper : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        val list = arg as List<Any?>
        val name = list[0] as String?
        val saved = list[1]
        // false and null both stand for an absent value
        val restored = if (saved == false || saved == null) null else (SaverHolder.saver.restore as (Any) -> Any?).invoke(saved) as RestoredValue
        return SavedEntry.Restored(name!!, restored, null)
    }
}
