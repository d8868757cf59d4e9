package jp.lorbeza.app.constant;

/**
 * 在庫ステータス
 */
public enum StockViewStatus {
    /**
     * 在庫あり（具体的な在庫数の表示）
     */
    S,

    /**
     * 在庫わずか
     */
    A,

    /**
     * 再入荷待ち
     */
    H,
}
