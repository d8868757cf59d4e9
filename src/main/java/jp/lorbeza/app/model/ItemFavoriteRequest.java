/*
 * Immutable request body carrying one exhibit id. Gson writes the field under the JSON key
 * seq_exhibit_id, not under its Java name.
 */
package jp.lorbeza.app.model;

import com.google.gson.annotations.SerializedName;

public final class ItemFavoriteRequest {
    public static final int $stable = 0;

    @SerializedName("seq_exhibit_id")
    private final long seqExhibitId;

    public ItemFavoriteRequest(long seqExhibitId) {
        this.seqExhibitId = seqExhibitId;
    }

    public final long getSeqExhibitId() {
        return this.seqExhibitId;
    }
}
