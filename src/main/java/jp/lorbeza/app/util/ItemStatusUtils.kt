/*
 * Stateless helpers, reached through the Helpers companion, that support item sale and cart
 * display decisions. getJstTimeDifference turns two instants into a Date whose JST clock fields
 * express the gap between them. getSaleNotice picks a localized schedule message from a
 * purchase-limit code. The remaining checks test purchase-limit codes, cart code lists and cart
 * limits. No state is shared, so the calls can run in any order.
 */
package jp.lorbeza.app.util

import android.content.Context
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.LimitStatus
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ItemStatusUtils {

    companion object Helpers {
        fun getJstTimeDifference(fromDate: Date, toDate: Date): Date {
            val jstTimeZone = TimeZone.getTimeZone("JST")
            val cal = Calendar.getInstance(Locale.JAPAN)
            cal.timeZone = jstTimeZone

            val fromCal = Calendar.getInstance()
            val toCal = Calendar.getInstance()

            fromCal.timeInMillis = fromDate.time
            toCal.timeInMillis = toDate.time

            // Subtracting JST's raw offset of +9 h makes the returned Date read as the gap when
            // formatted in JST. For example, from minus to of 2 h gives 7,200,000 − 32,400,000 =
            // −25,200,000 ms, which is 02:00 on 1 January 1970 in JST.
            cal.timeInMillis = fromCal.timeInMillis - toCal.timeInMillis - cal.timeZone.rawOffset
            return cal.time
        }

        fun getSaleNotice(context: Context, saleSchedule: String?, endSchedule: String?, purchaseLimit: String): String {
            // Codes S and E both show the end schedule, and B shows the sale schedule. Any other
            // code, or a null or blank schedule, yields an empty string instead of a formatted
            // message.
            return when (purchaseLimit) {
                "S" -> {
                    endSchedule?.let {
                        if (!endSchedule.isNullOrBlank()) {
                            context.getString(R.string.disp_item_sale_end, endSchedule)
                        } else ""
                    } ?: ""
                }
                "B" -> {
                    saleSchedule?.let {
                        if (!saleSchedule.isNullOrBlank()) {
                            context.getString(R.string.disp_item_sale_schedule, saleSchedule)
                        } else ""
                    } ?: ""
                }
                "E" -> {
                    endSchedule?.let {
                        if (!endSchedule.isNullOrBlank()) {
                            context.getString(R.string.disp_item_sale_end, endSchedule)
                        } else ""
                    } ?: ""
                }
                else -> ""
            }
        }

        fun isLimitReached(purchaseLimit: String?): Boolean {
            return purchaseLimit == LimitStatus.THIS.code || purchaseLimit == LimitStatus.ALREADY.code
        }

        /**
         * Each has*Code check returns false for a null list and otherwise tests for one exact code
         * string.
         */
        fun hasPbCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let{
                cartCodesList.contains("PB")
            } ?: false
        }

        fun hasPcCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let{
                cartCodesList.contains("PC")
            } ?: false
        }

        fun hasPdCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let{
                cartCodesList.contains("PD")
            } ?: false
        }

        fun hasKsCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let {
                cartCodesList.contains("KS")
            } ?: false
        }

        /**
         * True if the list holds at least one of PP, PS or PA.
         */
        fun hasPaymentCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let{
                cartCodesList.contains("PP") ||
                cartCodesList.contains("PS") ||
                cartCodesList.contains("PA")
            } ?: false
        }

        // Restricted when cartLimit is set, or when cartLimitCode is set and the quantity rule applies
        fun isRestricted(cartLimit: Any?, cartLimitCode: Any?, quantityRestricted: String?, isQuantityChecked: Boolean?,
                         quantity: Long?, initialQuantity: Long?): Boolean {
            // Because && binds tighter than ||, a non-null cartLimit alone is enough. Otherwise
            // cartLimitCode must be set and either OP applies, or RS with isQuantityChecked true
            // and a changed quantity. For example, RS, checked, quantity 3 against initial 3 gives
            // false.
            return cartLimit != null || cartLimitCode != null &&
                    (quantityRestricted == "OP" || quantityRestricted == "RS" && isQuantityChecked == true && quantity != initialQuantity)
        }

        fun hasTsCode(cartCodesList: List<String>?): Boolean {
            return cartCodesList?.let{
                cartCodesList.contains("TS")
            } ?: false
        }
    }
}
