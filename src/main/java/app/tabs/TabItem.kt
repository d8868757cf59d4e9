package app.tabs

/**
 * One tab of the home screen's inner tab row: the title shown on the tab and the content key that
 * names it.
 */
interface TabItem {
    val title: String
    val content: String
}

/** The top feed (MainTabFragment). */
class HomeTabItem : TabItem {
    override val title = "トップ"
    override val content = "top"
}

/** Recently viewed items (HistoryTabFragment). */
class HistoryTabItem : TabItem {
    override val title = "閲覧履歴"
    override val content = "history"
}

/** Purchase history, shown to logged-in users only (ShoppingHistoryTabFragment). */
class MemberTabItem : TabItem {
    override val title = "購入履歴"
    override val content = "shopping_history"
}

/** Saved searches with their new arrivals (KeepSearchTabFragment). */
class NewArrivalTabItem : TabItem {
    override val title = "保存した検索"
    override val content = "saved_search"
}
