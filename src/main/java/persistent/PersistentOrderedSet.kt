package persistent

import collections.PersistentSet
import sentinel.EmptyMarker
import app.trie.PersistentMap

/**
 * Persistent set that keeps insertion order: each element's node in [map] links to its previous and next element,
 * [first] and [last] mark both ends of the chain.
 */
class PersistentOrderedSet<E>(
        private val first: Any?, private val last: Any?, private val map: PersistentMap<E, PersistentMapNode>) :
        AbstractSet<E>(), PersistentSet<E> {

    /**
     * Membership depends only on the map; the prev/next links play no part.
     */
    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun add(element: E): PersistentSet<E> {
        // fast path: If the map already contains element, we don't have to add just return ourself
        if (map.containsKey(element)) return this
        if (isEmpty()) {
            // the only element is both first and last and has no neighbours
            return PersistentOrderedSet(
                    first = element,
                    last = element,
                    map = map.put(element, PersistentMapNode()))
        }
        // fetches the node of the current last element
        val n = map[last as E]!!
        // commits changes to the previous element, s.t. it points to the next element
        // commit changes to this new element, s.t. it points to the previous element
        return PersistentOrderedSet(
                first = first,
                last = element,
                map = map
                        .put(last as E, n.withNext(element))
                        .put(element, PersistentMapNode(prev = last))
        )
    }

    override val size: Int
        get() = map.size

    /**
     * Iteration walks the links starting at first, so elements come out in insertion order.
     */
    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)

    override fun remove(element: E): PersistentSet<E> {
        // An element that is absent leaves the set unchanged.
        val n = map[element] ?: return this
        var m = map.remove(element)
        if (n.hasPrev()) {
            val br = map[n.prev as E]!!
            // left: join n.prev with n.next
            m = m.put(n.prev as E, br.withNext(n.next))
        }
        if (n.hasNext()) {
            // Reads from m so that any update already made to the chain above is kept.
            val br = m[n.next as E]!!
            // right: join n.next with n.prev
            m = m.put(n.next as E, br.withPrev(n.prev))
        }
        // removing the first or last element moves that end of the chain to its neighbour
        val f = if (n.hasPrev()) first else n.next
        val l = if (n.hasNext()) last else n.prev
        return PersistentOrderedSet(f, l, m)
    }

    companion object {
        /**
         * One shared empty instance: EmptyMarker fills both ends since no element exists yet.
         */
        private val EMPTY = PersistentOrderedSet<Any>(EmptyMarker, EmptyMarker, PersistentMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentOrderedSet<E>
    }
}
