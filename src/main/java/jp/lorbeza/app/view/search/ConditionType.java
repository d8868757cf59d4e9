/*
 * Thirteen search condition kinds, ranging from category and tag filters to price, shipping and
 * shop name.
 */
package jp.lorbeza.app.view.search;

public enum ConditionType {
    CATEGORY,
    TAG,
    DISABLE_TAG,
    PRICE,
    PREMIUM_FLAG,
    DEAL_TYPE,
    SHIP_FREE_FLAG,
    TIME_SALE_FLAG,
    BP_LOW,
    REVIEW_FLAG,
    SHIPMENT,
    SHOP_NAME,
    NON_KEYWORD;
}
