/*
 * A cursor over one trie node buffer. It steps two slots per key/value entry and then one slot per
 * child node. initialize must be called before walking. hasNext reports only entries, so
 * subclasses use the node accessors to descend.
 */
package app.trie

import app.util.Checks

internal abstract class TrieNodeBaseIterator<K, V, T> : Iterator<T> {

  protected var buffer: Array<Any?> = TrieNode.EMPTY.buffer
  private set
  protected var index: Int = 0
  /**
   * A slot count, not an entry count: entries occupy buffer slots below it.
   */
  private var size: Int = 0

  val hasNextEntry get() = index < size

  // Nodes are stored after the entries, so this is only valid once all entries were passed
  val hasNextNode: Boolean
    get() {
      Checks.check(index >= size)
      return index < buffer.size
    }

  val currentKey: K
    get() {
      Checks.check(hasNextEntry)
      return buffer[index] as K
    }

  val currentNode: TrieNode<out K, out V>
    get() {
      Checks.check(hasNextNode)
      return buffer[index] as TrieNode<out K, out V>
    }

  fun initialize(buffer: Array<Any?>, size: Int) {
    initialize(buffer, size, 0)
  }

  fun initialize(buffer: Array<Any?>, size: Int, index: Int) {
    this.buffer = buffer
    this.size = size
    this.index = index
  }

  fun moveToNextEntry() {
    Checks.check(hasNextEntry)
    // Skips the key and its value together.
    index += 2
  }

  fun moveToNextNode() {
    Checks.check(hasNextNode)
    index++
  }

  override fun hasNext(): Boolean {
    return hasNextEntry
  }
}
