/*
 * Hands out one java.util.Random per thread, created on that thread's first call.
 */
package app.random2

import java.util.Random

class RandomProvider : RandomSource() {
    private val threadRandom = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun random(): Random = threadRandom.get()
}
