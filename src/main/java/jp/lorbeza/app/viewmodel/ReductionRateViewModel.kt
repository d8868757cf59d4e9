/*
 * Supplies data binding with the text, colour and flags for one reduction rate entry, read from
 * the reductionRate and rateType fields that the caller assigns. The message format and the
 * point-rate flag follow rateType. The colour and the limit flag follow the rate's isLimit value,
 * which is taken as false when no rate is set.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import androidx.annotation.ColorRes
import androidx.databinding.BaseObservable
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ReductionRateInfoType
import jp.lorbeza.app.model.ReductionRateInfoV2.ReductionRate
import jp.lorbeza.app.util.DeepLinkHandler

class ReductionRateViewModel : BaseObservable() {
    var reductionRate: ReductionRate? = null
    var rateType: ReductionRateInfoType? = null
    /**
     * Must be assigned before getPointUrl is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reductionRateOtherPointUrl: String

    fun getRateMessage(context: Context): String {
        // A null rateType, or any type other than these two, gives an empty message.
        return when (rateType) {
            ReductionRateInfoType.POINT_RATE ->
                context.getString(
                    R.string.display_point_rate_message,
                    reductionRate?.amount,
                    reductionRate?.rate
                )
            ReductionRateInfoType.BUNDLE_RATE ->
                context.getString(
                    R.string.display_bundle_rate_message,
                    reductionRate?.amount,
                    reductionRate?.rate
                )
            else -> ""
        }
    }

    @ColorRes
    fun getRateColor(): Int {
        return if (isLimit()) {
            R.color.reduction_rate_max_color
        } else {
            R.color.negative_reduction_rate_color
        }
    }

    fun getOtherMessages(): List<String> {
        return reductionRate?.breakdown?.otherMessages ?: emptyList()
    }

    fun getPointUrl(): String {
        return reductionRateOtherPointUrl
    }

    fun getIsRateLimit() = isLimit()

    fun getIsPointRate() = isPointRate()

    fun openCampaign(context: Context) {
        // Nothing is opened when the rate, its breakdown or the campaign URL is null.
        reductionRate?.breakdown?.campaignUrl?.let { url ->
            DeepLinkHandler.openUrl(context, url)
        }
    }

    private fun isLimit(): Boolean {
        return reductionRate?.isLimit ?: false
    }

    private fun isPointRate(): Boolean {
        return rateType == ReductionRateInfoType.POINT_RATE
    }

    fun clear() { }
}
