package com.belretec.messenger.support

import java.util.ArrayList

class TypeRecordTable(
        types: TypeTable,
        strings: Array<String>
) : StringTableResolver(
        strings,
        types.localNames.run { if (isEmpty()) emptySet() else toSet() },
        types.recordList.recordList(),
)

// Each record stands for repeatCount consecutive entries, so it is added that many times.
private fun List<TypeRecord>.recordList() : ArrayList<TypeRecord> {
    val result = ArrayList<TypeRecord>()
    // Capacity is only a lower bound. Records with a repeatCount above one grow the list past it,
    // and trimToSize then drops any spare room.
    result.ensureCapacity(size)
    forEach { record ->
        for (index in 0 until record.repeatCount)
            result += record
    }
    result.trimToSize()
    return result
}
