/*
 * Intent actions, each keyed by a host string returned by getHost. Hosts are lowercase and mostly
 * hyphenated, and some drop separators from the constant name, such as SHOPPING_HIST giving
 * shoppinghist.
 */
package jp.lorbeza.app.constant;

public enum IntentAction {
    WATCH_SHOPS("watch-shops"),
    CATEGORY("category"),
    WATCH_ITEMS("watch-items"),
    SHOPPING_HIST("shoppinghist"),
    ORDER("order"),
    VIEW_HIST("viewhist"),
    ITEM("item"),
    CARTS("carts"),
    SEARCH_SHOPS("search-shops"),
    SEARCH_ITEMS("search-items"),
    OPEN_URL("open-url"),
    OPEN_BROWSER("open-browser"),
    CAMPAIGN_LIST("campaign-list"),
    TOP("top"),
    TIMELINE("timeline"),

    // For LiveCM
    LIVE_CM_PROGRAM("lvcm-program"),
    /**
     * Like the other LiveCM entries, its host uses the lvcm- prefix.
     */
    LIVE_CM_PLAY("lvcm-play"),
    LIVE_CM_LIST_PLAYABLE("lvcm-list-playable"),
    LIVE_CM_LIST_LIVESCHEDULE("lvcm-list-liveschedule"),
    ;

    private final String host;

    IntentAction(String host) {
        this.host = host;
    }

    public final String getHost() {
        return host;
    }
}
