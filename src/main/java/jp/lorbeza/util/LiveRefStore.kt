package jp.lorbeza.util

import android.net.Uri
import jp.lorbeza.usecase.data.LiveReferer

/**
 * uri から受け取った live_ref_id と、アクティブフラグを保持するシングルトン。
 *
 * 永続化は行わず、値はメモリ上にのみ保持される。
 */
object LiveRefStore {
	/**
	 * Each field is volatile on its own, so a reader may see a new id with an old flag.
	 */
	@Volatile
	private var liveRefId: String? = null

	@Volatile
	private var active: Boolean = false

	fun isActive(): Boolean = active

	/**
	 * 受け取った live_ref_id が保持されていれば liveRefId を優先し、
	 * なければ引数の referer をそのまま返す。
	 */
	fun resolveReferer(liveReferer: LiveReferer): String =
		liveRefId ?: liveReferer.referer

	/** アクティブフラグを立てる。 */
	fun activate() {
		active = true
	}

	/** アクティブフラグを倒す。 */
	fun deactivate() {
		active = false
	}

	/**
	 * uri のクエリから live_ref_id を抽出して保持する。
	 * uri が null または階層的でない場合、もしくは live_ref_id が空の場合は何もしない。
	 */
	fun storeLiveRefId(uri: Uri?) {
		if (uri == null || !uri.isHierarchical) return
		val id = uri.getQueryParameter("live_ref_id")
		// A missing or blank parameter keeps the previously stored id instead of clearing it.
		if (!id.isNullOrBlank()) {
			liveRefId = id
		}
	}
}
