/*
 * Stores Serializable values in a DiskLruCache together with an expiry time, and reads them back
 * as RxJava Singles. put writes the wrapper to the entry's first stream and commits it, and get
 * reads that same stream and checks the expiry.
 */
package jp.lorbeza.usecase.cache

import com.jakewharton.disklrucache.DiskLruCache
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.TimeUnit

class DiskCacheImpl(
	private val cache: DiskLruCache
): DiskCache {
	// timestamp is the expiry time in epoch millis; a negative value never expires
	class CacheValue<T>(val value: T, val timestamp: Long): Serializable

	override fun <T : Serializable> get(key: DiskCache.DiskCacheKey): Single<T> = Single.create { emitter: SingleEmitter<T> ->
		try {
			ObjectInputStream(cache.get(key.key).getInputStream(0)).use { oos ->
				@Suppress("UNCHECKED_CAST")
				val value = oos.readObject() as CacheValue<T>
				// A value is still valid in the very millisecond it expires, and a negative expiry
				// is returned at any time.
				if (value.timestamp >= System.currentTimeMillis()) {
					emitter.onSuccess(value.value)
				} else if (value.timestamp < 0) {
					emitter.onSuccess(value.value)
				} else {
					emitter.onError(IllegalStateException("cache expired"))
				}
			}
		} catch (e: Exception) {
			// Read, cast and stream failures go to the emitter and are not thrown.
			emitter.onError(e)
		}
	}

	override fun remove(key: DiskCache.DiskCacheKey) {
		cache.remove(key.key)
	}

	override fun <T: Serializable> put(
		key: DiskCache.DiskCacheKey,
		value: T,
		timeout: Long,
		timeUnit: TimeUnit
	): Boolean {
		val editor = cache.edit(key.key)
		return try {
			// Expiry example: a timeout of 5 MINUTES at a current time of 1_000_000 stores
			// 1_300_000, while a negative timeout stores -1.
			ObjectOutputStream(editor.newOutputStream(0)).use { oos ->
				oos.writeObject(
					CacheValue(
						value,
						if (timeout >= 0) System.currentTimeMillis() + timeUnit.toMillis(timeout) else -1
					)
				)
			}
			cache.flush()
			editor.commit()
			true
		} catch(e: Exception) {
			try {
				// On failure the edit is rolled back and the method returns false.
				editor?.abort()
			} catch (ignored: Exception) {
			}
			false
		}
	}
}
