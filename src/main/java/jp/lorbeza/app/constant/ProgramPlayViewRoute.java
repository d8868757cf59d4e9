/*
 * Screens from which program playback is reached, each mapped by getText to a screen identifier
 * string. Every identifier except WEBVIEW's plain webview starts with view_, for example
 * HOME_GUEST giving view_index_guest.
 */
package jp.lorbeza.app.constant;

/**
 * 番組再生画面の遷移元を表す画面識別子
 */
public enum ProgramPlayViewRoute {
    /**
     * 商品詳細画面
     */
    ITEM_DETAIL("view_item"),

    /**
     * WEBView
     */
    WEBVIEW("webview"),

    /**
     * 二重再生一覧画面(再生可能番組一覧画面)
     */
    PLAY_LIST_DUAL("view_lvcm_list_playable"),

    /**
     * 配信予定一覧画面
     */
    PLAY_LIST_SCHEDULE("view_lvcm_list_liveschedule"),

    /**
     * 番組詳細画面
     */
    PROGRAM_DETAIL("view_lvcm_program"),

    /**
     * TOP画面
     */
    HOME("view_index"),

    /**
     * 未ログインTOP画面
     */
    HOME_GUEST("view_index_guest");

    private final String text;

    ProgramPlayViewRoute(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
