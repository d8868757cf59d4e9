/*
 * Pairs a prefecture id with a list of MiddleItem entries. The constructor stores the list as
 * passed, with no copy and no null check. getItems returns that same reference, so changes made by
 * the caller show through.
 */
package jp.lorbeza.app.model;

import java.util.List;

public final class Products {
    public static final int $stable = 8;

    private final long prefectureId;

    private final List<MiddleItem> items;

    public Products(long prefectureId, List<MiddleItem> items) {
        this.prefectureId = prefectureId;
        this.items = items;
    }

    public final List<MiddleItem> getItems() {
        return this.items;
    }

    public final long getPrefectureId() {
        return this.prefectureId;
    }
}
