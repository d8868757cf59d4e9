/*
 * Checks SearchConditions in both directions: a list-page URL's query is parsed into fields and
 * then built into a search request with paging, and removing condition chips updates the fields.
 * Removing one category id keeps the earlier list in exCategId, so isExCategIdEqual turns false.
 * Removing the price chip clears both bounds.
 */
package jp.lorbeza.app.model

import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.view.search.ConditionType
import jp.lorbeza.app.view.search.SearchConditionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class SearchConditionsTest {

    @Test
    fun listUrlBecomesTheConditionsTheSearchSends() {
        val conds = SearchConditions.parseFromURL(
            "https://shop.example/itemlist?keyword=tea&categ_id=12,34&clow=500&sff=Y&ts_scope=1&premium_flg=Y&sort1=price,A"
        )
        assertEquals("tea", conds.keyword)
        assertEquals(500, conds.priceLow)
        // sff=Y is read as true.
        assertEquals(true, conds.shipFreeFlag)
        // "1" is not above 1.1, so the lenient flag reads it as false
        assertEquals(false, conds.timeSaleFlag)
        assertTrue(conds.premiumFlg == true)

        // The two arguments come back as size 50 and from 51, so the argument order matters.
        val request = conds.createSearchItemRequest(50, 51)
        assertEquals("tea", request.keyword)
        // The category ids stay the comma-joined string from the URL's categ_id.
        assertEquals("12,34", request.categ_id)
        assertEquals(50, request.size)
        assertEquals(51, request.from)
    }

    @Test
    fun removingACategoryChipKeepsThePreviousCategories() {
        val conds = SearchConditions(categId = "12,34", priceLow = 100, priceHigh = 900)
        // Only "12" is dropped from "12,34", leaving "34".
        conds.remove(SearchConditionItem("Tea", ConditionType.CATEGORY, "12"))
        assertEquals("34", conds.categId)
        assertEquals("12,34", conds.exCategId)
        assertFalse(conds.isExCategIdEqual())

        // The price chip has an empty value, yet both bounds are still cleared.
        conds.remove(SearchConditionItem("100-900", ConditionType.PRICE, ""))
        assertNull(conds.priceLow)
        assertNull(conds.priceHigh)
    }
}
