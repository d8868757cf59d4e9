/*
 * Immutable request body carrying one exhibiter id. Gson serializes the id under the JSON key
 * exhibiter_id.
 */
package jp.lorbeza.app.model;

import com.google.gson.annotations.SerializedName;

public final class ShopFavoriteAddRequest {
    public static final int $stable = 0;

    @SerializedName("exhibiter_id")
    private final long exhibiterId;

    public ShopFavoriteAddRequest(long exhibiterId) {
        this.exhibiterId = exhibiterId;
    }

    public final long getExhibiterId() {
        return this.exhibiterId;
    }
}
