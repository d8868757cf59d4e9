/*
 * Pairs a string resource id with a drawable resource id for each tutorial page.
 */
package jp.lorbeza.app.data

import java.io.Serializable
import jp.lorbeza.app.R

data class TimelineTutorialContent(val text: Int, var image: Int): Serializable {

    companion object {
        /**
         * A fixed list of three pages, built once and shared.
         */
        val contents = listOf(
            TimelineTutorialContent(R.string.timeline_item_spotlight_text, R.drawable.img_timeline_tutorial_01),
            TimelineTutorialContent(R.string.timeline_favorite_text, R.drawable.img_timeline_tutorial_02),
            TimelineTutorialContent(R.string.timeline_tutorial_share, R.drawable.img_timeline_tutorial_03)
        )
    }
}
