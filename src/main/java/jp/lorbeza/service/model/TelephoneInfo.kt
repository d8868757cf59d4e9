/*
 * Holds a network type code and an operator code and reports whether they describe a 5G connection
 * on one of the operators listed in KDDI_NETWORK_OPERATOR_ARRAY. isFivegConnect is true only when
 * networkType is 3 or 4 and networkOperator exactly equals one of the listed codes.
 */
package jp.lorbeza.service.model

import android.os.Build
import android.telephony.TelephonyManager

data class TelephoneInfo(val networkType: Int, val networkOperator: String) {
    private val KDDI_NETWORK_OPERATOR_ARRAY = arrayOf<String>(
        "44050",
        "44051")

    /**
     * 5G
     */
    private val isFivegNetwork: Boolean
        private get() {
            var result = false
            // Only the raw codes 3 and 4 count here; for example, networkType 4 gives true and 13
            // gives false.
            if (networkType == 3) {
                result = true
            } else if (networkType == 4) {
                result = true
            }
            return result
        }


    /**
     * キャリアチェック
     */
    private val isKddiNetwork: Boolean
        private get() {
            var result = false
            for (value in KDDI_NETWORK_OPERATOR_ARRAY) {
                // The match uses exact string equality, so "44050" matches but "4405" does not;
                // the loop returns at the first hit.
                if (networkOperator == value) {
                    result = true
                    return result
                }
            }
            return result
        }


    val isFivegConnect: Boolean
        get() = isFivegNetwork && isKddiNetwork

    companion object {

        fun createNone(): TelephoneInfo {
            // Both branches build the same value with NETWORK_TYPE_UNKNOWN (0), which is neither 3
            // nor 4, so isFivegConnect is false.
            return if (Build.VERSION.SDK_INT >= 30) {
                TelephoneInfo(TelephonyManager.NETWORK_TYPE_UNKNOWN, "");
            } else {
                TelephoneInfo(TelephonyManager.NETWORK_TYPE_UNKNOWN, "");
            }

        }
    }
}
