/*
 * Sale restriction types mapped to one-letter codes by getCode: AU gives A, PREMIUM gives S.
 */
package jp.lorbeza.app.constant;

/**
 * 販売制限タイプ
 */
public enum SaleRestrictionsTyep {
    /**
     * AU
     */
    AU("A"),

    /**
     * PREMIUM
     */
    PREMIUM("S");

    private final String code;

    SaleRestrictionsTyep(String code) {
        this.code = code;
    }

    /**
     * 販売制限タイプコードを取得
     *
     * @return 販売制限タイプコード
     */
    public final String getCode() {
        return code;
    }
}
