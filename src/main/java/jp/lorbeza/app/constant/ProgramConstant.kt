/*
 * Lists the live playback quality options with Japanese labels, and turns the regulation string
 * resource into HTML by replacing each newline with a line break.
 */
package jp.lorbeza.app.constant

import android.content.Context
import jp.lorbeza.app.R

object ProgramConstant {
    enum class LiveQuality(val id: Int, val title: String, val description: String) {
        AUTO(0, "自動", "接続中の通信速度に応じて最適な画質で再生"),
        LOW(1, "低画質", "1GBあたり約4時間"),
        MIDDLE(2, "中画質", "1GBあたり約3時間"),
        HIGH(3, "高画質", "1GBあたり約1.5時間"),
        FULL_HIGH(4, "超高画質", "1GBあたり約1時間")
    }

    fun buildRegulationHtml(context: Context): String {
        return context.getString(R.string.regulation).replace("\n", "<br/>")
    }
}
