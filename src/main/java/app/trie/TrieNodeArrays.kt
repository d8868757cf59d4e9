/*
 * Copy-on-write helpers for trie node buffers, in which key/value pairs sit at adjacent slots
 * ahead of child nodes. None of them writes to the input array; each returns a resized copy.
 * indexFragment picks the 5-bit slice of a hash that chooses among 32 branches.
 */
package app.trie

internal fun insertEntryInto(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
  arrayOfNulls<Any?>(buffer.size + 2).also {
    buffer.copyInto(it, 0, 0, index)
    buffer.copyInto(it, index + 2, index, buffer.size)
    it[index] = key
    it[index + 1] = value
  }

/**
 * Drops the pair at index and puts node where otherIndex-2 lands, so size shrinks by one. For
 * example, [k0,v0,k1,v1,n0] with index 0 and otherIndex 4 becomes [k1,v1,node,n0].
 */
internal fun replaceEntryWithNodeIn(buffer: Array<Any?>, index: Int,
                                         otherIndex: Int, node: TrieNode<*, *>): Array<Any?> =
  arrayOfNulls<Any?>(buffer.size - 1).also {
    buffer.copyInto(it, 0, 0, index)
    buffer.copyInto(it, index, index + 2, otherIndex)
    it[otherIndex - 2] = node
    buffer.copyInto(it, otherIndex - 1, otherIndex, buffer.size)
  }

internal fun removeEntryFrom(buffer: Array<Any?>, index: Int): Array<Any?> =
  arrayOfNulls<Any?>(buffer.size - 2).also {
    buffer.copyInto(it, 0, 0, index)
    buffer.copyInto(it, index, index + 2, buffer.size)
  }

internal fun removeElementFrom(buffer: Array<Any?>, index: Int): Array<Any?> =
  arrayOfNulls<Any?>(buffer.size - 1).also {
    buffer.copyInto(it, 0, 0, index)
    buffer.copyInto(it, index, index + 1, buffer.size)
  }

/**
 * Drops the single element at index and inserts key and value at otherIndex (otherIndex ≤ index),
 * so size grows by one. For example, [k0,v0,n0,n1] with index 2 and otherIndex 2 becomes
 * [k0,v0,key,value,n1].
 */
internal fun copyAndInsertEntry(buffer: Array<Any?>, index: Int,
                                otherIndex: Int, key: Any?, value: Any?): Array<Any?> =
  buffer.copyOf(buffer.size + 1).also {
    it.copyInto(it, index + 2, index + 1, buffer.size)
    it.copyInto(it, otherIndex + 2, otherIndex, index)
    it[otherIndex] = key
    it[otherIndex + 1] = value
  }

/**
 * indexFragment(1000, 5) is (1000 shr 5) and 31 = 31.
 */
internal fun indexFragment(index: Int, shift: Int) = (index shr shift) and 0x1f
