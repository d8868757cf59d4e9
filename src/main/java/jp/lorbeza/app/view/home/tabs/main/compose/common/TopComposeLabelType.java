/*
 * Ten label kinds: the constants are prefixed SMALL or LARGE by size, plus two PR variants.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common;

public enum TopComposeLabelType {
    SMALL_SALE,
    SMALL_POINT,
    SMALL_BESTSELLER,
    SMALL_REDUCTION_SALE,
    LARGE_PREMIUM,
    LARGE_AU,
    LARGE_REDUCTION_POINT,
    LARGE_TIME_LIMIT,
    PR,
    PR_GRAY;
}
