/*
 * Immutable request body holding one id, which Gson writes under the key exhibiter_id; an id of 12
 * becomes {"exhibiter_id":12}.
 */
package jp.lorbeza.service.model;

import com.google.gson.annotations.SerializedName;

public final class ShopFavoriteAddRequest {
    @SerializedName(value="exhibiter_id")
    private final long exhibiterId;

    public ShopFavoriteAddRequest(long exhibiterId) {
        this.exhibiterId = exhibiterId;
    }

    public final long getExhibiterId() {
        return this.exhibiterId;
    }
}
