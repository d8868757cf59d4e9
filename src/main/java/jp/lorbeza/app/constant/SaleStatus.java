package jp.lorbeza.app.constant;

/**
 * 商品販売ステータス(表示のために用いる)
 */
public enum SaleStatus {
    /**
     * 販売中在庫表示なし
     */
    ON_SALE_NO_DISPLAY_STOCK,

    /**
     * 販売中在庫あり
     */
    ON_SALE,

    /**
     * 売切&再販売なし
     */
    SOLD_OUT,

    /**
     * タイムセール中
     */
    NOW_ON_TIME_SALE,

    /**
     * タイムセール前（予告あり）
     */
    BEFORE_TIME_SALE_WITH_ANNOUNCE,

    /**
     * 予約販売中で期間内
     */
    PRE_ORDER_NOW_ON_TIME_SALE,

    /**
     * 予約販売期間前（予告あり）
     */
    PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE,

    /**
     * 予約販売
     */
    PRE_ORDER,

    /**
     * 販売前
     */
    BEFORE_SALE,

    /**
     * 販売終了
     */
    END_OF_SALE,
}
