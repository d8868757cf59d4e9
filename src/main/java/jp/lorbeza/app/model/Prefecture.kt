/*
 * Resolves prefectures by id from PrefectureList and keeps the default id in PreferenceStore.
 */
package jp.lorbeza.app.model

import analytics.PreferenceStore
import android.content.Context

data class Prefecture(val id: Long, val name: String) {
    companion object {
        /**
         * first throws NoSuchElementException when no entry has this id, including a stored
         * default that is no longer listed.
         */
        fun get(context: Context, id: Long) = PrefectureList.fetch(context).first { it.id == id }
        fun defaultPrefecture(context: Context, preferenceService: PreferenceStore) =
            preferenceService.defaultPrefectureId?.let { get(
            context, it) }
        fun setDefaultPrefecture(context: Context, id: Long, preferenceService: PreferenceStore) {
            // Unknown ids are skipped, so only listed ids are saved.
            PrefectureList.fetch(context).firstOrNull { it.id == id }?.run {
                preferenceService.setDefaultPrefectureId(id)
            }
        }
    }
}
