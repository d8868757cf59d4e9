package jp.lorbeza.service.model;

import A4.c_2;

public final class ShopFavoriteAddRequest {
    @c_2(value="exhibiter_id")
    private final long exhibiterId;

    /**
     * Any long is accepted; zero or negative ids are not rejected here.
     */
    public ShopFavoriteAddRequest(long exhibiterId) {
        this.exhibiterId = exhibiterId;
    }

    public final long getExhibiterId() {
        return this.exhibiterId;
    }
}
