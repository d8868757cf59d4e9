package jp.lorbeza.app.constant;

/**
 * 検索ボタンの種類
 */
public enum SearchType {
    /**
     * トップ画面
     */
    TOP,

    /**
     * その他の画面
     */
    OTHER,
}
