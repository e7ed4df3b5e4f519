/*
 * getRandom casts the value held in randoms to java.util.Random.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {
    val randoms: RandomThreadLocal = RandomThreadLocal(0)

    override fun getRandom(): Random = (randoms.get() as Random)
}
