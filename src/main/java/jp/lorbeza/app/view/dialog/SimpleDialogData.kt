/*
 * Holds the texts for a simple dialog (a title, a description and up to two button labels) as a
 * Serializable data class, with preset factory functions in its companion object. Presets that
 * take a Context resolve string resources when called, so the instance carries text already
 * resolved for that Context. Presets without a Context use fixed Japanese literals. Every preset
 * sets a negative button label, while several leave the positive one null.
 */
package jp.lorbeza.app.view.dialog

import android.content.Context

import java.io.Serializable

import jp.lorbeza.app.R

/**
 * All four properties are nullable, but only positiveButtonText has a default, so callers must
 * still pass title, description and negativeButtonText, even as null. Since every property is a
 * String, an instance can be put into a Bundle or Intent extra as a Serializable.
 */
data class SimpleDialogData(
    val title: String?,
    val description: String?,
    val positiveButtonText: String? = null,
    val negativeButtonText: String?
) : Serializable {
    /**
     * The companion is named, so presets are reachable as SimpleDialogData.createX() or through
     * SimpleDialogPresets.
     */
    companion object SimpleDialogPresets {
        /**
         * Omits positiveButtonText, so it takes the null default and only the close label is set.
         */
        fun createSingleButtonNotice(context: Context) = SimpleDialogData(
            title = context.getString(R.string.common_notice),
            description = context.getString(R.string.common_this_device_use_limit),
            negativeButtonText = context.getString(R.string.common_dialog_close)
        )

        /**
         * target is passed as the format argument to getString, so it fills the placeholder in
         * form_dialog_confirm_title_format. The description is an empty string rather than null.
         */
        fun createForTarget(context: Context, target: String) = SimpleDialogData(
            title = context.getString(R.string.form_dialog_confirm_title_format, target),
            description = "",
            positiveButtonText = context.getString(R.string.common_dialog_confirm),
            negativeButtonText = context.getString(R.string.common_dialog_cancel)
        )

        fun createDefaultConfirm(context: Context) = SimpleDialogData(
            title = context.getString(R.string.form_dialog_confirm_title),
            description = context.getString(R.string.form_dialog_confirm_description),
            positiveButtonText = context.getString(R.string.common_dialog_confirm),
            negativeButtonText = context.getString(R.string.common_dialog_cancel)
        )

        /**
         * The title is a fixed Japanese literal, not a resource, so it stays the same whatever the
         * Context's locale, while both button labels still come from resources.
         */
        fun createDeleteSearchConditions(context: Context, isSearchSaved: Boolean) = SimpleDialogData(
            title = "検索条件を削除しますか？",
            description = "",
            positiveButtonText = context.getString(R.string.common_dialog_confirm),
            negativeButtonText = context.getString(R.string.common_dialog_cancel)
        )

        fun createSingleButtonWarning(context: Context) = SimpleDialogData(
            title = context.getString(R.string.common_dialog_can_not_coupon_title),
            description = context.getString(R.string.common_dialog_can_not_coupon_message),
            negativeButtonText = context.getString(R.string.common_dialog_close)
        )

        fun createConfirmWithAction(context: Context) = SimpleDialogData(
            title = context.getString(R.string.common_destination_user_authorize),
            description = context.getString(R.string.common_destination_user_authorize_description),
            positiveButtonText = context.getString(R.string.common_destination_user_authorize_positive),
            negativeButtonText = context.getString(R.string.common_dialog_close)
        )

        /**
         * description is null here, unlike the empty string used by createForTarget.
         */
        fun createTitleOnly(context: Context) = SimpleDialogData(
            title = context.getString(R.string.coupon_get),
            description = null,
            negativeButtonText = context.getString(R.string.common_dialog_colleted)
        )

        /**
         * Takes no Context: the title, body and close label are hard-coded, so the text is
         * identical on every device language. The body is one string joined with +, with numbered
         * items separated by a blank line and item 8's sub-points by single line breaks.
         */
        fun createLongNotice() = SimpleDialogData(
            title = "クーポン注意事項（必読）",
            description = "１．本キャンペーンに参加するにはau PAY マーケットへの会員登録が必要です。\n" +
                    "\n" +
                    "２．本キャンペーンは予告なく変更または中止になることがございます。\n" +
                    "\n" +
                    "３．auスマホをご利用でない方で、スマホのキャリアメールアドレスを登録されていない方のクーポンのご利用には、電話番号による本人認証が必要です。\n" +
                    "\n" +
                    "４．クーポンは、クーポン利用可能店舗でのみ、ご利用いただけます。\n" +
                    "\n" +
                    "５．クーポンは獲得されたご本人のみがご利用になれます。クーポンに関する権利を他人に譲渡・貸与・担保提供などをすることはできません。\n" +
                    "\n" +
                    "６．お一人様1回限り有効です。お一人様による複数の会員登録であるとサンプル商事が判断した場合には、キャンペーンの対象外とさせていただきます。\n" +
                    "\n" +
                    "７．クーポン利用可能店舗における商品在庫の有無については、サンプル商事では保証しませんので、直接該当店舗へご確認ください。\n" +
                    "\n" +
                    "８．下記に該当する場合、クーポンは無効です。\n" +
                    "　・未利用のまま、有効期限が過ぎた場合。\n" +
                    "　・ご利用されたお買物がキャンセルとなり、その間に有効期限が切れた場合。\n" +
                    "　・会員規約に違反する行為が発覚した場合。\n" +
                    "　・ご利用前に退会処分、自主退会された場合、またはau IDを削除した場合。\n" +
                    "\n" +
                    "９．チケット・金券・カタログギフトカテゴリの商品、au PAY ふるさと納税および、au PAY マーケット以外のサービスではご利用できません。\n" +
                    "\n" +
                    "１０．（アプリでアクセスいただいている方へ）本アプリにおいて提供しているキャンペーンは、サンプル通信およびサンプル商事が独自に運営しているものであり、米Apple inc.およびApple Japan合同会社、その関係会社は一切関係がありません。\n",
            positiveButtonText = null,
            negativeButtonText = "閉じる"
        )

        /**
         * The title is an empty string and both button labels are literals.
         */
        fun createActionNotice() = SimpleDialogData(
            title = "",
            description = "このクーポンを利用するには、Pontaパス（有料）（※）への入会が必要です。" +
                    "\nPontaパス（有料）入会後、このページに戻りクーポンを獲得してください。" +
                    "\n※月額情報料が初回のみ30日間無料です",
            positiveButtonText = "詳細を見る",
            negativeButtonText = "閉じる"
        )

        fun createNoticeWithLongBody() = SimpleDialogData(
            title = "注意事項",
            description = "表示している送料は、お客様がログイン済みの場合、登録している送付先住所をもとに、商品に設定されている最安値の送料を表示しております。　　\n" +
                    "お客様がログインされていない場合には、東京都を送付先住所として、商品に設定されている最安値の送料を表示しております。\n" +
                    "表示している送料に拘わらず、送付先住所が一部地域・離島である場合、送料が発生する場合がございます。\n" +
                    "送料情報が変更された場合、反映までに時間がかかる場合がございます。正確な送料をご確認したい場合には、店舗の販売者情報等の送料の記載をご確認ください。\n" +
                    "一部地域・離島につきましては、表示のお届け予定日期間内にお届けできない場合があります。",
            positiveButtonText = null,
            negativeButtonText = "閉じる"
        )

    }
}
