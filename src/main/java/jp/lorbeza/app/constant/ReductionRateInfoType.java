/*
 * Two kinds of rate info, point rate and bundle rate, with no data.
 */
package jp.lorbeza.app.constant;

public enum ReductionRateInfoType {

    /**
     * ポイント倍率
     */
    POINT_RATE,

    /**
     * 同梱倍率
     */
    BUNDLE_RATE,
}
