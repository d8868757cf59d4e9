/*
 * Holds the ranking list's header row: a category title and a frame that opens the category
 * drawer. Both views are found lazily on first access. The frame is public while the title is
 * private and changed only through setTitle. create inflates the header layout for a parent
 * without attaching it.
 */
package jp.lorbeza.app.view.home.tabs.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.recyclerview.GenericViewHolder

/**
 * ランキングヘッダーViewHolder
 */
class RankingHeaderViewHolder(itemView: View) : GenericViewHolder(itemView) {

    private val title by lazy { itemView.findViewById<TextView>(R.id.category_name) }

    // カテゴリ選択フレーム
    val openCategoryDrawer: FrameLayout by lazy { itemView.findViewById(R.id.openCategoryDrawer) }

    @Suppress("unused")
    fun setTitle(categoryHeader: String) {
        // Replaces the whole title text each call; the title view is looked up on the first call.
        title.text = categoryHeader
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): RankingHeaderViewHolder =
            RankingHeaderViewHolder(
                inflater.inflate(R.layout.view_ranking_header, parent, false)
            )
    }
}
