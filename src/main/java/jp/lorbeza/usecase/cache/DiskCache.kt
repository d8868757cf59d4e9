package jp.lorbeza.usecase.cache

import io.reactivex.Single
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * A small persistent cache of serializable values with an expiry (DiskCacheImpl).
 */
interface DiskCache {

    /** The entries the app keeps; [key] is the file name in the cache directory. */
    enum class DiskCacheKey(val key: String) {
        CART_DISK_CACHE_KEY("cart_count"),
        SDK_TOKEN_KEY("sdk_token")
    }

    /** The value, or an error when it is missing or expired. */
    fun <T : Serializable> get(key: DiskCacheKey): Single<T>

    fun remove(key: DiskCacheKey)

    /** Stores the value for timeout (negative: forever); false when it could not be written. */
    fun <T : Serializable> put(key: DiskCacheKey, value: T, timeout: Long, timeUnit: TimeUnit): Boolean
}
