/*
 * Builds a SimpleItem from a reduced field set, forwarding each in order and fixing the four
 * superclass arguments between shop and isAvailable to null, false, null and null.
 */
package jp.lorbeza.app.model

class SimpleItemUser(
        id: Long,
        name: String,
        quantity: Long,
        tags: List<String>?,
        code: String?,
        catchCopy: String?,
        description: String?,
        image: SimpleItem.Image?,
        sale: SimpleItem.TimeSale?,
        price: SimpleItem.DualPrice?,
        point: SimpleItem.Point,
        shop: SimpleItem.Shop,
        isAvailable: Boolean,
        review: SimpleItem.Review
) : SimpleItem(id, name, quantity, tags, code, catchCopy, description, image, sale, price, point, shop,
        null, false, null, null, isAvailable, review)
