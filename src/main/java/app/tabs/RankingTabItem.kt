/*
 * A tab with a fixed Japanese title, where the caller supplies only the content string.
 */
package app.tabs

class RankingTabItem(override val content: String) : app.tabs.TabItem {
    override val title = "ランキング"
}
