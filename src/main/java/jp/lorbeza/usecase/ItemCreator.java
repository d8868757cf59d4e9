/*
 * Converts three service models, ItemInfo, real-time ranking list items and SimpleItem, into list
 * items: HorizonListItem for ItemInfo and ListItem for the other two.
 */
package jp.lorbeza.usecase;

import jp.lorbeza.service.model.ItemInfo;
import jp.lorbeza.service.model.RealTimeRanking;
import jp.lorbeza.service.model.SimpleItem;
import jp.lorbeza.usecase.data.HorizonListItem;
import jp.lorbeza.usecase.data.ListItem;

public interface ItemCreator {
    public abstract HorizonListItem toHorizonListItem(ItemInfo itemInfo);

    public abstract ListItem toListItemFromRanking(RealTimeRanking.Category.RealTimeRankingListItem realTimeRankingListItem);

    public abstract ListItem toListItemFromSimple(SimpleItem simpleItem);
}
