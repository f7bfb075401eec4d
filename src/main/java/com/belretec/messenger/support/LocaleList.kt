/*
 * Read-only collection of LocaleEntry values backed by a list. An instance can come from a list,
 * from varargs, or from a comma-separated string. Membership, iteration, equality and hashing all
 * delegate to that list.
 */
package com.belretec.messenger.support

class LocaleList : Collection<LocaleEntry> {
    val localeList: List<LocaleEntry>

    companion object {
        val Empty = LocaleList(emptyList())

        // Splits on every comma and trims each piece without dropping blank ones, so "en, ,fr"
        // yields three entries.
        private fun parse(str: String): List<LocaleEntry> {
            val strings = str.split(",")

            val arrayList = ArrayList<String>(strings.size)
            val iterator: Iterator<String> = strings.iterator()
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().trim())
            }

            val arrayList2 = ArrayList<LocaleEntry>(arrayList.size)
            val iterator2: Iterator<String> = arrayList.iterator()
            while (iterator2.hasNext()) {
                arrayList2.add(LocaleEntry(iterator2.next()))
            }
            return arrayList2
        }
    }

    override val size: Int

    constructor(list: List<LocaleEntry>) {
        localeList = list
        // Size is read once here, so it reports the list's length at construction.
        size = list.size
    }

    constructor(str: String) : this(parse(str))

    constructor(vararg locales: LocaleEntry) : this(Arrays2.asList(locales))

    override fun contains(element: LocaleEntry): Boolean {
        return localeList.contains(element)
    }

    override fun containsAll(elements: Collection<LocaleEntry>): Boolean {
        return localeList.containsAll(elements)
    }

    /**
     * Equal only to another LocaleList whose list is equal element by element in order.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is LocaleList) {
            return false
        }
        val list = obj.localeList
        return if (localeList != list) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return localeList.hashCode()
    }

    override fun isEmpty(): Boolean {
        return localeList.isEmpty()
    }

    override fun iterator(): Iterator<LocaleEntry> {
        return localeList.iterator()
    }

    /**
     * Output has the form LocaleList(localeList=[...]).
     */
    public override fun toString(): String {
        val sb = StringBuilder("LocaleList(localeList=")
        sb.append(localeList)
        return sb.toString() + ')'
    }

}
